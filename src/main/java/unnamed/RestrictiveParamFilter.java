/*
 * Filters parameter bundles against per-key value rules loaded from JSON. loadRules fills two maps
 * from parameter key to allowed values: patterns that must match the whole value, and literals
 * compared case-insensitively. removeRestrictedParams then removes each bundle entry whose key has
 * rules but whose stringified value matches none of them; keys without rules pass untouched. Every
 * method first checks CrashShield.crashingObjects and hands any Throwable caught in its try block
 * to CrashShield.handleThrowable instead of letting it propagate.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RestrictiveParamFilter {

    public static final RestrictiveParamFilter INSTANCE = new RestrictiveParamFilter();
    /**
     * Filtering happens only while this is true, and loadRules adds rules only while it is false.
     */
    public static boolean enabled;

    /**
     * Maps a key to regular expressions, each of which must match the entire value string.
     */
    public static final HashMap<String, Set<String>> REGEX_RULES = new HashMap<>();
    /**
     * Maps a key to literal values, compared after lower-casing both sides with Locale.ROOT.
     */
    public static final HashMap<String, Set<String>> EXACT_RULES = new HashMap<>();

    // Drops every parameter that has rules but whose value matches none of them.
    public static final void removeRestrictedParams(final Bundle params) {
        // This guard checks the class object, while the two match helpers check INSTANCE.
        if (CrashShield.crashingObjects.contains(RestrictiveParamFilter.class)) {
            return;
        }
        try {
            if (!enabled || params == null) {
                return;
            }
            // Keys are collected first and removed after the loop, because removing from the
            // bundle while iterating its key set could break the iteration.
            final ArrayList keysToRemove = new ArrayList();
            for (String key : params.keySet()) {
                // String.valueOf turns a null value into the text null and other values into their
                // toString form; for example, the integer 42 becomes 42, so numbers are matched as
                // text.
                final String valueStr = String.valueOf(params.get(key));
                final boolean isRegexKey = REGEX_RULES.get(key) != null;
                final boolean isExactKey = EXACT_RULES.get(key) != null;
                if (isRegexKey || isExactKey) {
                    final boolean removeByRegex = RestrictiveParamFilter.regexMatch(key, valueStr);
                    final boolean removeByExact = RestrictiveParamFilter.exactMatch(key, valueStr);
                    // A value is kept when either kind of rule accepts it. For example, with exact
                    // rule {USD}, the value usd stays and EUR is removed.
                    if (!removeByRegex && !removeByExact) {
                        keysToRemove.add(key);
                    }
                }
            }
            for (Object key : keysToRemove) {
                params.remove((String) key);
            }
        } catch (Throwable error) {
            CrashShield.handleThrowable(RestrictiveParamFilter.class, error);
        }
    }

    private static boolean regexMatch(String str, String value) {
        if (CrashShield.crashingObjects.contains(INSTANCE)) {
            return false;
        }
        try {
            Set set = (Set) REGEX_RULES.get(str);
            if (set != null && !set.isEmpty()) {
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String asRegex = iterator.next();
                    // matches() requires the whole value to fit, so US.* matches USD but not xUSD.
                    // Patterns are compiled on each call, and a malformed one throws into the
                    // catch, which returns false.
                    if (Pattern.compile(asRegex).matcher(value).matches()) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable error) {
            CrashShield.handleThrowable(INSTANCE, error);
            return false;
        }
    }

    private static boolean exactMatch(String str, String value) {
        if (CrashShield.crashingObjects.contains(INSTANCE)) {
            return false;
        }
        try {
            Set set = (Set) EXACT_RULES.get(str);
            if (set != null && !set.isEmpty()) {
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String asKey = iterator.next();
                    Locale locale = Locale.ROOT;
                    String lowercase = asKey.toLowerCase(locale);
                    // Locale.ROOT makes the lower-casing independent of the device locale.
                    String lowercase2 = value.toLowerCase(locale);
                    if (lowercase.equals(lowercase2)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable error) {
            CrashShield.handleThrowable(INSTANCE, error);
            return false;
        }
    }

    public final void loadRules(final JSONArray rules) {
        if (CrashShield.crashingObjects.contains(this)) {
            return;
        }
        if (rules == null) {
            return;
        }

        try {
            if (enabled) {
                return;
            }
            // Each rule is an object with a string key and a value array; every entry in that
            // array carries require_exact_match and potential_matches.
            for (int index = 0; index < rules.length(); index++) {
                final JSONObject rule = rules.getJSONObject(index);
                String key = rule.getString("key");
                if (key != null) {
                    // Empty keys are skipped. A missing key makes getString throw, and the outer
                    // catch then ends the whole load.
                    if (key.length() == 0) {
                        continue;
                    }
                    try {
                        final JSONArray values = rule.getJSONArray("value");
                        for (int i = 0; i < values.length(); i++) {
                            Set parseMatchSet;
                            Set set;
                            boolean requireExactMatch = values.getJSONObject(i).getBoolean("require_exact_match");
                            parseMatchSet = parseMatchSet(values.getJSONObject(i).getJSONArray("potential_matches"));
                            // New matches merge into any existing set for the key, so entries and
                            // rules that share a key accumulate; for example, entries {a} and {b}
                            // yield {a, b}.
                            if (requireExactMatch) {
                                Set hashSet = (HashSet<String>) EXACT_RULES.get(key);
                                if (hashSet != null) {
                                    hashSet.addAll(parseMatchSet);
                                    parseMatchSet = hashSet;
                                }
                                EXACT_RULES.put(key, parseMatchSet);
                            } else {
                                set = (HashSet<String>) REGEX_RULES.get(key);
                                if (set != null) {
                                    set.addAll(parseMatchSet);
                                    parseMatchSet = set;
                                }
                                REGEX_RULES.put(key, parseMatchSet);
                            }
                        }
                    } catch (Exception ignored) {
                        // A parse error anywhere in a rule's values drops every rule for that key,
                        // including sets merged from earlier rules with the same key.
                        EXACT_RULES.remove(key);
                        REGEX_RULES.remove(key);
                    }
                }
            }
        } catch (Throwable error) {
            CrashShield.handleThrowable(this, error);
        }
    }

    public final HashSet parseMatchSet(JSONArray matchArray) {
        if (CrashShield.crashingObjects.contains(this)) {
            return null;
        }
        try {
            try {
                HashSet matches = com.facebook.internal.u0.g(matchArray);
                // A null result becomes an empty set, so callers get a non-null set unless the
                // crash guard returns early.
                if (matches == null) {
                    matches = new HashSet<>();
                }
                return matches;
            } catch (Exception ignored) {
                // A conversion error also yields an empty set, so one bad match list adds nothing
                // rather than aborting the rule.
                return new HashSet();
            }
        } catch (Throwable error) {
            CrashShield.handleThrowable(this, error);
            return null;
        }
    }
}
