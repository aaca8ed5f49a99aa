/*
 * Coroutine body that slides the ShoppingActivity header frame in or out according to the visible
 * flag. The activity's isFirstLaunch field serves as the shown state. A show request runs only
 * when the field is false and then sets it true; a hide request runs only when it is true and then
 * sets it false, so repeated requests in one direction do nothing. Each transition attaches the
 * matching listener, starts the animation on frameLayout and sets the final visibility. The body
 * has no suspension points and completes in one call.
 */
package app.benefit;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import app.bridge.ColorResolver;
import app.databinding.MainBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.gallario.dailycafe.benefit.ui.ShoppingActivity$moveDrawHeader$1", f = "ShoppingActivity.kt", l = {}, m = "invokeSuspend")
public final class ShoppingMoveDrawHeaderCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // True selects the slide-in path and false the slide-out path.
    public final boolean visible;
    public final ShoppingActivity activity;

    public ShoppingMoveDrawHeaderCoroutine(boolean z, ShoppingActivity shoppingActivity, Continuation<? super ShoppingMoveDrawHeaderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.visible = z;
        this.activity = shoppingActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same flag and activity, bound to the new continuation,
        // since each coroutine run needs its own object.
        return (Continuation<Unit>) (Continuation) new ShoppingMoveDrawHeaderCoroutine(this.visible, this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        ShoppingMoveDrawHeaderCoroutine coroutine = (ShoppingMoveDrawHeaderCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously here and its result is ignored; Unit is returned because the
        // body never suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        if (this.visible) {
            // Skipped when the header is already shown, for example on a second show request after
            // one that set the flag.
            if (!this.activity.isFirstLaunch) {
                StringBuilder createBuilder = ColorResolver.newBuilder("draw Up!! ");
                Animation animation = this.activity.slideInAnimation;
                if (animation != null) {
                    // Logs at error level under the SCROLL tag, with whether the slide-in
                    // animation has already started appended to the message.
                    Log.e("SCROLL", createBuilder.append(animation.hasStarted()).toString());
                    // The flag flips before the animation starts, so the next hide request is
                    // accepted even while the slide-in is still running.
                    this.activity.isFirstLaunch = true;
                    Animation animation2 = this.activity.slideInAnimation;
                    if (animation2 != null) {
                        // A new listener is set on each run, replacing any earlier one on the same
                        // shared animation object.
                        animation2.setAnimationListener(new DrawUpAnimationListener(this.activity));
                        MainBinding mainBinding = this.activity.binding;
                        if (mainBinding != null) {
                            View view = mainBinding.frameLayout;
                            Animation animation3 = this.activity.slideInAnimation;
                            if (animation3 != null) {
                                // The animation starts on frameLayout, and the frame is then made
                                // VISIBLE so it remains shown after the slide-in ends.
                                view.startAnimation(animation3);
                                MainBinding mainBinding2 = this.activity.binding;
                                if (mainBinding2 != null) {
                                    mainBinding2.frameLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                // Any missing animation or binding along this path throws
                                // UninitializedPropertyAccessException with the property name
                                // given.
                                Intrinsics.throwUninitializedPropertyAccessException("animDrawUp");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("animDrawUp");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animDrawUp");
                    throw null;
                }
            }
        } else if (this.activity.isFirstLaunch) {
            StringBuilder createBuilder2 = ColorResolver.newBuilder("draw Down!! ");
            Animation animation4 = this.activity.slideOutAnimation;
            if (animation4 != null) {
                // Logs whether the slide-out animation has already started, under the same SCROLL
                // tag.
                Log.e("SCROLL", createBuilder2.append(animation4.hasStarted()).toString());
                // The flag is cleared before the slide-out starts, so a following show request is
                // accepted right away.
                this.activity.isFirstLaunch = false;
                Animation animation5 = this.activity.slideOutAnimation;
                if (animation5 != null) {
                    // DrawDownAnimationListener hides the binding's view and raises elevation
                    // during the slide-out, then restores both at the end.
                    animation5.setAnimationListener(new DrawDownAnimationListener(this.activity));
                    MainBinding mainBinding3 = this.activity.binding;
                    if (mainBinding3 != null) {
                        View view2 = mainBinding3.frameLayout;
                        Animation animation6 = this.activity.slideOutAnimation;
                        if (animation6 != null) {
                            view2.startAnimation(animation6);
                            MainBinding mainBinding4 = this.activity.binding;
                            if (mainBinding4 != null) {
                                // The frame is set GONE immediately after the slide-out animation
                                // is started on it.
                                mainBinding4.frameLayout.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("animDrawDown");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animDrawDown");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("animDrawDown");
                throw null;
            }
        }
        // The two no-op cases, show while shown and hide while hidden, also end here with Unit.
        return Unit.INSTANCE;
    }
}
