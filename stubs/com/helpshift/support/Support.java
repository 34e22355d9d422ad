// Stand-in for Helpshift's support screens: each request is recorded ("faqs", "conversation", "section:<id>",
// "faq:<id>", with the logged-in user) instead of opening Helpshift's screens; none is taken before install.
package com.helpshift.support;

import android.app.Activity;

import com.helpshift.Core;

import java.util.ArrayList;
import java.util.List;

public class Support {
    private static final Support instance = new Support();
    public static final List<String> requests = new ArrayList<>();

    public static Support getInstance() {
        return instance;
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        request("faqs");
    }

    public static void showConversation(Activity activity, ApiConfig config) {
        request("conversation");
    }

    public static void showFAQSection(Activity activity, String sectionId) {
        request("section:" + sectionId);
    }

    public static void showSingleFAQ(Activity activity, String faqId) {
        request("faq:" + faqId);
    }

    private static void request(String screen) {
        if (Core.appId != null) requests.add(screen + " for " + Core.userId);
    }
}
