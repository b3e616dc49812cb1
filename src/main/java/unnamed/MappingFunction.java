/*
 * A single Function whose behaviour is fixed by kind at construction, with target as the captured
 * value that apply combines with its input. The kinds log an upload result, send a message on a
 * stream, delegate to a wrapped java.util.function.Function, hand a trait map to the service,
 * update a feedback summary, read or prune ConfigBundle entries, read storage info with defaults,
 * or convert through a held converter. A target or input of the wrong type for the kind fails with
 * ClassCastException at the cast.
 */
package unnamed;

import com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class MappingFunction implements Function {
    private final int kind;
    public final Object target;


    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                PendingRequest request = (PendingRequest) this.target;
                Boolean success = (Boolean) input;
                ExchangeOwner.LOG.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashQueue", "lambda$disconnect$0", 160, "CrashQueue.java").log("Uploaded incomplete report, stream id: %s, success: %s", (Object) request.streamId, (Object) success);
                // The flag is passed through unchanged after logging, so anything chained after
                // this still sees the result.
                return success;
            }
            case 1: {
                Object message = this.target;
                StreamObserver streamHandle = (StreamObserver) input;
                // Sends the captured message on the stream and returns null, as there is no value
                // to pass on.
                streamHandle.onNext(message);
                return null;
            }
            // Kinds 2, 4 and 5 all delegate to the wrapped function; kind 4 also casts the result
            // to MessageLite, which throws if the function returns anything else.
            case 2:
                return ((java.util.function.Function) this.target).apply(input);
            case 3: {
                DockManagerAndroidService dockManagerAndroidService = (DockManagerAndroidService) this.target;
                ImmutableMap traitMap = (ImmutableMap) input;
                dockManagerAndroidService.handleTraits(traitMap);
                return null;
            }
            case 4:
                return (MessageLite) ((java.util.function.Function) this.target).apply(input);
            case 5:
                return ((java.util.function.Function) this.target).apply(input);
            case 6: {
                DockSettingsFragment dockSettingsFragment = (DockSettingsFragment) this.target;
                IndexLabelProto labelProto = (IndexLabelProto) input;
                // The summary is updated only when the build flag is on; the response is logged
                // either way.
                if (BuildFlags.isEnabled()) {
                    dockSettingsFragment.feedbackPref.setSummary(labelProto.label);
                }
                DockSettingsFragment.LOG.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/settingsui/DockSettingsFragment", "lambda$onTriggerFeedbackClicked$0", 218, "DockSettingsFragment.java").log("response: %s", labelProto);
                return null;
            }
            case 7: {
                //获取对应key的config
                Object key = this.target;
                ConfigBundle configBundle = (ConfigBundle) input;
                // A missing key leaves the default entry, so the result is that entry's values
                // rather than null.
                ConfigEntry configEntry = ConfigEntry.DEFAULT_INSTANCE;
                Map entries = configBundle.entries;
                if (entries.containsKey(key)) {
                    configEntry = (ConfigEntry) entries.get(key);
                }
                return configEntry.values;
            }
            case 8: {
                Object key = this.target;
                ConfigBundle configBundle = (ConfigBundle) input;
                ConfigEntry configEntry = ConfigEntry.DEFAULT_INSTANCE;
                // key.getClass() throws NullPointerException for a null key before the lookup;
                // kind 7 has no such check.
                key.getClass();
                Map entries = configBundle.entries;
                if (entries.containsKey(key)) {
                    configEntry = (ConfigEntry) entries.get(key);
                }
                return configEntry.primary;
            }
            case 9: {
                Object removed = this.target;
                ConfigBundle configBundle = (ConfigBundle) input;
                // Builds a new bundle rather than editing the input. Each key is kept, but the
                // removed string is dropped from every primary and values list. For example, an
                // entry with primary "a" and values ["a","b"], with "a" removed, becomes an entry
                // with no primary and values ["b"].
                GeneratedMessageLiteBuilder protoBuilder = ConfigBundle.DEFAULT_INSTANCE.createBuilder();
                Iterator iterator = Collections.unmodifiableMap(configBundle.entries).entrySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return (ConfigBundle) protoBuilder.build();
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ConfigEntry configEntry = (ConfigEntry) entry.getValue();
                    GeneratedMessageLiteBuilder protoBuilder2 = ConfigEntry.DEFAULT_INSTANCE.createBuilder();
                    // When the primary equals the removed string, the primary is left unset and
                    // bit 1 of fieldBits stays clear.
                    if (!configEntry.primary.equals(removed)) {
                        String primary = configEntry.primary;
                        if (!protoBuilder2.instance.isMutable()) {
                            protoBuilder2.copyOnWrite();
                        }
                        ConfigEntry configEntry2 = (ConfigEntry) protoBuilder2.instance;
                        primary.getClass();
                        configEntry2.fieldBits |= 1;
                        configEntry2.primary = primary;
                    }
                    Iterator iterator2 = configEntry.values.iterator();
                    while (iterator2.hasNext()) {
                        String string = (String) iterator2.next();
                        if (string.equals(removed)) continue;
                        protoBuilder2.addValue(string);
                    }
                    // Entries are put back even when all their values were removed, so the result
                    // has the same keys as the input.
                    protoBuilder.putEntry((String) entry.getKey(), (ConfigEntry) protoBuilder2.build());
                }
            }
            case 10: {
                StorageInfo storageInfo = ((StorageHolder) this.target).storageInfo;
                // Kinds 10 and 11 replace a null info with the default instance, so callers never
                // get null.
                return storageInfo == null ? StorageInfo.DEFAULT_INSTANCE : storageInfo;
            }
            case 11: {
                SharedStorageInfo sharedStorageInfo = ((StorageHolder) this.target).sharedStorageInfo;
                return sharedStorageInfo == null ? SharedStorageInfo.DEFAULT_INSTANCE : sharedStorageInfo;
            }
            default:
                // Every kind above 11 lands here; the converter is read from its holder on each
                // call, not at construction.
                Object converter = ((ConverterHolder) this.target).holder.value;
                return ((ValueConverter) converter).convert(input);
        }
    }

    public MappingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
