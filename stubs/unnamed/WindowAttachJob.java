// Stands in for a Moloco coroutine (R8-merged, kind 23): while the MRAID container is attached, shows its WebView
// in the controls view, then waits to be cancelled at detach.
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.MraidAdContainer;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

public final class WindowAttachJob extends SuspendLambda implements Function2<Object, Object, Object> {

    private final MraidAdContainer container;

    public WindowAttachJob(MraidAdContainer container, Continuation completion, int kind) {
        super(2, completion);
        this.container = container;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new WindowAttachJob(container, completion, 23);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((WindowAttachJob) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (container.webView.getParent() == null) {
            container.innerView.addView(container.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.contentView = container.webView;
        return DelayKt.awaitCancellation(this);
    }
}
