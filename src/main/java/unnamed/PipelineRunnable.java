/*
 * A Runnable that captures a pipeline, a component, a parameter map, a wrapper and two strings.
 * When run, it forwards all six to one of two static methods on the pipeline class. Type 0 selects
 * b; any other value, including negatives, selects a. The map reference is stored as given, not
 * copied, so any change made to it before run executes is what the chosen method receives.
 */
package unnamed;

import java.util.Map;

public final class PipelineRunnable implements Runnable {
    public final int type;
    public final com.mbridge.msdk.config.component.pipeline.a pipeline;
    public final com.mbridge.msdk.config.component.base.b component;
    public final Map params;
    public final com.mbridge.msdk.config.dynamic.binddata.wrapper.a wrapper;
    public final String firstText;
    public final String secondText;

    public PipelineRunnable(final com.mbridge.msdk.config.component.pipeline.a pipeline, final com.mbridge.msdk.config.component.base.b component, final Map params, final com.mbridge.msdk.config.dynamic.binddata.wrapper.a wrapper, final String firstText, final String secondText, final int type) {
        this.type = type;
        this.pipeline = pipeline;
        this.component = component;
        this.params = params;
        this.wrapper = wrapper;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    @Override
    public final void run() {
        // The type is read on every run, so running the same object twice repeats the same call
        // with the same captured arguments.
        switch (this.type) {
            default: {
                com.mbridge.msdk.config.component.pipeline.a.a(this.pipeline, this.component, this.params, this.wrapper, this.firstText, this.secondText);
                break;
            }
            case 0: {
                com.mbridge.msdk.config.component.pipeline.a.b(this.pipeline, this.component, this.params, this.wrapper, this.firstText, this.secondText);
                break;
            }
        }
    }
}
