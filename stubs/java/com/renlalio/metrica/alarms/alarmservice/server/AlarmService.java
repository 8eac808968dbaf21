/*
 * Stand-in for the alarm service, the server that keeps alarm templates and alarm definitions in
 * contexts. It runs in process and in memory, filled when the client connects from the properties
 * file that the system property alarmservice.data names (the sample is
 * stubs/alarmservice.properties). Documents are stored and handed out as copies, so unsaved edits
 * never reach the store.
 */
package com.renlalio.metrica.alarms.alarmservice.server;

import com.renlalio.metrica.alarms.alarmxml.AlarmDefinition;
import com.renlalio.metrica.alarms.alarmxml.AlarmDocument;
import com.renlalio.metrica.alarms.alarmxml.AlarmTemplate;
import com.renlalio.metrica.alarms.alarmxml.X733Type;
import com.renlalio.metrica.cs.util.MetricaBusinessException;
import com.renlalio.metrica.cs.util.MetricaSystemException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.UnaryOperator;

public class AlarmService {
    public static final String DATA_PROPERTY = "alarmservice.data";

    private final TreeSet<String> _contextNames = new TreeSet<>();
    private final Map<String, StoredDocument> _templates = new TreeMap<>();
    private final Map<String, StoredDocument> _definitions = new TreeMap<>();

    /** The stored versions of one document, newest first, and its active version. */
    private static class StoredDocument {
        private final String _alarmID;
        private final String _contextName;
        private final LinkedList<String> _versionIDs = new LinkedList<>();
        private final Map<String, byte[]> _versions = new HashMap<>();
        private String _activeVersionID = null;

        StoredDocument(String alarmID, String contextName) {
            _alarmID = alarmID;
            _contextName = contextName;
        }
    }

    /**
     * Connects to the service filled from the file named by the system property alarmservice.data.
     */
    public static AlarmService connect() {
        String file = System.getProperty(DATA_PROPERTY);
        if (file == null) {
            throw new MetricaSystemException("The system property " + DATA_PROPERTY + " names no alarm service data");
        }
        Properties data = new Properties();
        try (Reader in = new FileReader(file)) {
            data.load(in);
        } catch (IOException e) {
            throw new MetricaSystemException("Cannot read the alarm service data " + file, e);
        }
        return new AlarmService(data);
    }

    /**
     * Fills the service: "contexts", "templates" and "definitions" list names; each template's
     * keys start with "template.NAME.", each definition's with "definition.NAME."; a definition
     * names its template with "template" and takes that template's values for the keys it lacks.
     */
    private AlarmService(Properties data) {
        _contextNames.addAll(list(data.getProperty("contexts")));
        for (String name : list(data.getProperty("templates"))) {
            String prefix = "template." + name + ".";
            UnaryOperator<String> value = key -> data.getProperty(prefix + key, "");
            save(_templates, value.apply("name"), value.apply("context"), read(new AlarmTemplate(), value));
        }
        for (String name : list(data.getProperty("definitions"))) {
            String prefix = "definition." + name + ".";
            String templatePrefix = "template." + data.getProperty(prefix + "template") + ".";
            UnaryOperator<String> value =
                key -> data.getProperty(prefix + key, data.getProperty(templatePrefix + key, ""));
            AlarmDefinition definition = read(new AlarmDefinition(), value);
            StoredDocument template = _templates.get(
                data.getProperty(templatePrefix + "context") + "." + data.getProperty(templatePrefix + "name"));
            definition.setTemplateName(template._contextName + "." + template._alarmID);
            definition.setTemplateVersion(template._versionIDs.getFirst());
            definition.getAssociatedReports().setReports(list(value.apply("reports")).toArray(new String[0]));
            StoredDocument stored = save(_definitions, value.apply("name"), value.apply("context"), definition);
            if (Boolean.parseBoolean(value.apply("active"))) {
                stored._activeVersionID = stored._versionIDs.getFirst();
            }
        }
    }

    public synchronized String[] getContextNames() {
        return _contextNames.toArray(new String[0]);
    }

    public synchronized AlarmDocumentSummary[] getAlarmTemplateSummaries() {
        return summaries(_templates);
    }

    public synchronized AlarmDocumentSummary[] getAlarmDefinitionSummaries() {
        return summaries(_definitions);
    }

    public synchronized AlarmTemplate getAlarmTemplate(String alarmID, String contextName, String versionID)
        throws MetricaBusinessException {
        return (AlarmTemplate) copy(stored(_templates, alarmID, contextName, versionID)._versions.get(versionID));
    }

    public synchronized AlarmDefinition getAlarmDefinition(String alarmID, String contextName, String versionID)
        throws MetricaBusinessException {
        return (AlarmDefinition) copy(stored(_definitions, alarmID, contextName, versionID)._versions.get(versionID));
    }

    /** Stores the template as a new version, the newest, and returns its summary. */
    public synchronized AlarmDocumentSummary saveAlarmTemplate(String alarmID, String contextName,
                                                               AlarmTemplate alarmTemplate) {
        return summary(save(_templates, alarmID, contextName, alarmTemplate));
    }

    /** Stores the definition as a new version, the newest, and returns its summary. */
    public synchronized AlarmDocumentSummary saveAlarmDefinition(String alarmID, String contextName,
                                                                 AlarmDefinition alarmDefinition) {
        return summary(save(_definitions, alarmID, contextName, alarmDefinition));
    }

    /** Makes a stored version of the definition its active one and returns the new summary. */
    public synchronized AlarmDocumentSummary activateAlarmDefinition(String alarmID, String contextName,
                                                                     String versionID)
        throws MetricaBusinessException {
        StoredDocument stored = stored(_definitions, alarmID, contextName, versionID);
        stored._activeVersionID = versionID;
        return summary(stored);
    }

    private static <T extends AlarmDocument> T read(T document, UnaryOperator<String> value) {
        X733Type x733 = document.getAlarmStandardMapping().getX733();
        x733.getSpecificProblem().setParameterValue(value.apply("name"));
        x733.getEventType().setParameterValue(value.apply("eventType"));
        x733.getProbableCause().setParameterValue(value.apply("probableCause"));
        x733.getAdditionalText().setParameterValue(value.apply("additionalText"));
        x733.getMonitoredAttribute().setParameterValue(value.apply("monitoredAttribute"));
        x733.getManagedObjectClass().setParameterValue(value.apply("objectClass"));
        x733.getManagedObjectName().setParameterValue(value.apply("objectInstance"));
        document.getGeneral().setAlarmDescription(value.apply("description"));
        document.getGeneral().setKeyPerformanceIndicator(value.apply("kpi"));
        document.getLoaderParameters().setContextName(value.apply("tableName"));
        document.getLoaderParameters().setRuleset(number(value.apply("ruleset")));
        document.getConstraints().setValidity(number(value.apply("validity")));
        document.getConstraints().setStability(number(value.apply("stability")));
        document.getConstraints().setStabilityPercentage(number(value.apply("stabilityPercentage")));
        document.getConstraints().setAutoClearTimeout(number(value.apply("autoClear")));
        document.getAlarmSettings().getUseTrendNotification().setActive(Boolean.parseBoolean(value.apply("trend")));
        document.getAlarmSettings().getReportPredicates().setActive(Boolean.parseBoolean(value.apply("predicates")));
        return document;
    }

    private StoredDocument save(Map<String, StoredDocument> store, String alarmID, String contextName,
                                AlarmDocument document) {
        _contextNames.add(contextName);
        StoredDocument stored = store.computeIfAbsent(contextName + "." + alarmID,
                                                      key -> new StoredDocument(alarmID, contextName));
        String versionID = String.valueOf(stored._versionIDs.size() + 1);
        stored._versions.put(versionID, bytes(document));
        stored._versionIDs.addFirst(versionID);
        return stored;
    }

    /** Returns the stored document, which must hold the version. */
    private static StoredDocument stored(Map<String, StoredDocument> store, String alarmID, String contextName,
                                         String versionID) throws MetricaBusinessException {
        StoredDocument stored = store.get(contextName + "." + alarmID);
        if (stored == null || !stored._versions.containsKey(versionID)) {
            throw new MetricaBusinessException("No alarm document " + contextName + "." + alarmID
                                               + " with version " + versionID);
        }
        return stored;
    }

    private static AlarmDocumentSummary[] summaries(Map<String, StoredDocument> store) {
        List<AlarmDocumentSummary> summaries = new ArrayList<>();
        for (StoredDocument stored : store.values()) {
            summaries.add(summary(stored));
        }
        return summaries.toArray(new AlarmDocumentSummary[0]);
    }

    private static AlarmDocumentSummary summary(StoredDocument stored) {
        AlarmDocumentVersion[] versions = new AlarmDocumentVersion[stored._versionIDs.size()];
        for (int i = 0; i < versions.length; i++) {
            String versionID = stored._versionIDs.get(i);
            versions[i] = new AlarmDocumentVersion(versionID, versionID.equals(stored._activeVersionID));
        }
        return new AlarmDocumentSummary(stored._alarmID, stored._contextName, versions);
    }

    private static List<String> list(String names) {
        List<String> list = new ArrayList<>();
        for (String name : (names == null ? "" : names).split(",")) {
            if (!name.trim().isEmpty()) {
                list.add(name.trim());
            }
        }
        return list;
    }

    private static int number(String value) {
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static byte[] bytes(AlarmDocument document) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(document);
        } catch (IOException e) {
            throw new MetricaSystemException("Cannot store the alarm document", e);
        }
        return out.toByteArray();
    }

    private static AlarmDocument copy(byte[] bytes) {
        try (ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (AlarmDocument) objects.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new MetricaSystemException("Cannot read the stored alarm document", e);
        }
    }
}
