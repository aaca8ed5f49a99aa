/*
 * A zero-argument Kotlin function object that holds a context and a title; calling it launches the
 * ad view screen from that context and returns Unit, so it can be passed wherever a no-argument
 * callback is expected.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.AdViewActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DialogCallback extends Lambda<Object> implements Function0<Object> {
    public final Context context;
    public final String mainTitle;

    public DialogCallback(Context context, String mainTitle) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.context = context;
        this.mainTitle = mainTitle;
    }

    // Opens the gmo AdViewActivity (type=5), passing mainTitle.
    @Override
    public final Object invoke() {
        Intent it = new Intent(context, AdViewActivity.class);
        String str = this.mainTitle;
        Context context = this.context;
        it.putExtra("type", 5);
        it.putExtra("mainTitle", str);
        context.startActivity(it);
        return Unit.INSTANCE;
    }
}
