/*
 * Mutable map from PreferenceKey to value, kept in insertion order, with a guard whose frozen flag
 * makes any later write report a state problem. setUnchecked copies sets and byte arrays and
 * removes a key when given a null value. toMap, equals and hashCode all treat byte arrays by
 * content rather than identity, so two maps holding equal bytes compare and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferencesMap {
        public final LinkedHashMap entries;
        public final OverlayHolder guard;

        public PreferencesMap(LinkedHashMap entries, boolean log) {
            this.entries=entries;
            this.guard=new OverlayHolder(log);
        }

        public PreferencesMap(boolean log) {
            this(new LinkedHashMap(),log);
        }

    public final Map toMap() {
        Iterable iterable = this.entries.entrySet();
        // Capacity comes from the entry count (sizeOrDefault, with 10 as its default) passed
        // through MapUtils.mapCapacity, then raised to at least 16.
        int i = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(iterable, 10));
        if (i < 16) {
            i = 16;
        }
        Map map = new LinkedHashMap(i);
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            KeyValuePair pair;
            Object value = entry.getValue();
            // Byte arrays are copied so readers of the snapshot cannot change the stored bytes;
            // all other values are shared.
            if (value instanceof byte[]) {
                pair = new KeyValuePair(entry.getKey(), Arrays.copyOf((byte[]) value, ((byte[]) value).length));
            } else {
                pair = new KeyValuePair(entry.getKey(), entry.getValue());
            }
            map.put(pair.first, pair.second);
        }
        // The result is a separate unmodifiable map, so later writes to entries do not show up in
        // it.
        Map unmodifiableMap = Collections.unmodifiableMap(map);
        unmodifiableMap.getClass();
        return unmodifiableMap;
    }

    public final void warnIfMutated() {
        // Writes pass silently until the guard's frozen flag is set; after that, each write
        // reports through StateChecks.report.
        if (!((AtomicBoolean) this.guard.frozen).get()) {
            return;
        }
        StateChecks.report("Do mutate preferences once returned to DataStore.");
    }

    public final void set(PreferenceKey key, Object value) {
            key.getClass();
            setUnchecked(key, value);
        }

    // Sets and byte arrays are stored as copies so later changes to the caller's value do not leak in.
    public final void setUnchecked(PreferenceKey key, Object value) {
        key.getClass();
        this.warnIfMutated();
        Map map=this.entries;
        // A null value removes the key, so this method never stores null.
        if (value == null) {
            this.warnIfMutated();
            map.remove(key);
        } else if (value instanceof Set) {
            // The set is copied and wrapped as unmodifiable, so neither the caller nor readers can
            // change the stored set.
            Set set = Collections.unmodifiableSet(IterableUtils.copyToSet((Set) value));
            set.getClass();
            map.put(key, set);

        } else if(value instanceof byte[]){
            byte[] bytes= (byte[]) value;
            map.put(key,Arrays.copyOf(bytes,bytes.length));
        } else {
            map.put(key, value);
        }

    }

        public final boolean equals(final Object obj) {
            if (obj instanceof PreferencesMap) {
                LinkedHashMap otherEntries = ((PreferencesMap) obj).entries;
                LinkedHashMap ownEntries = this.entries;

                // The same entries instance counts as equal without a scan; otherwise the sizes
                // must match and each of the other map's entries must find a matching value here.
                if(otherEntries!=ownEntries){
                    if(otherEntries.size()!=ownEntries.size()){
                        return false;
                    }
                if(!otherEntries.isEmpty()){
                    Iterator iter = otherEntries.entrySet().iterator();
                    while (true) {
                        if (!iter.hasNext()) {
                            return true;
                        }
                        Map.Entry entry = (Map.Entry) iter.next();
                        Object other = ownEntries.get(entry.getKey());
                        boolean matches;
                        // A key missing here gives null, which counts as a mismatch.
                        if (other == null) {
                            matches = false;
                        } else {
                            Object value = entry.getValue();
                            if (!(value instanceof byte[])) {
                                matches = Equality.areEqual(value, other);
                            } else if (!(other instanceof byte[])) {
                                matches = false;
                            } else {
                                matches = Arrays.equals((byte[]) value, (byte[]) other);
                            }
                        }
                        if (matches) {

                        } else {
                            return false;
                        }
                    }
                }
                }
                return true;
            }
            return false;
        }

        public final int hashCode() {
            // Sums value hashes only, with byte arrays hashed by content. The sum does not depend
            // on entry order and wraps on overflow; keys are left out, and equal maps still get
            // equal hashes because they hold equal values.
            Iterator it = this.entries.entrySet().iterator();
            int i = 0;
            while (it.hasNext()) {
                Object value = ((Map.Entry) it.next()).getValue();
                int hash;
                if (value instanceof byte[]) {
                    hash = Arrays.hashCode((byte[]) value);
                } else {
                    hash = value.hashCode();
                }
                i += hash;
            }
            return i;
        }

        public final String toString() {
            // Prints one entry per line between braces, formatting each entry with
            // EntryFormatter.DEFAULT.
            return IterableUtils.joinToString(this.entries.entrySet(), ",\n", "{\n", "\n}", EntryFormatter.DEFAULT, 24);
        }
    }
