// Stands in for BidMachine's protobuf ad extension: the event configuration part.
package io.bidmachine.protobuf;

import com.google.protobuf.Struct;

import java.util.Collections;
import java.util.List;

public final class AdExtension {

    /** Which actions are sent as SDK events, and where. */
    public static final class EventConfiguration {
        private static final EventConfiguration DEFAULT = new EventConfiguration("", Collections.emptyList(), Struct.getDefaultInstance());

        private final String url;
        private final List<Integer> actions;
        private final Struct context;

        /**
         * Generated protobuf messages have no public constructor and are built through a builder;
         * this stub takes its fields directly.
         */
        public EventConfiguration(String url, List<Integer> actions, Struct context) {
            this.url = url;
            this.actions = actions;
            this.context = context;
        }

        public static EventConfiguration getDefaultInstance() {
            return DEFAULT;
        }

        public List<Integer> getActionsList() {
            return actions;
        }

        public String getUrl() {
            return url;
        }

        public Struct getContext() {
            return context;
        }
    }
}
