/*
 * Coroutine body that downloads an XML ad feed, builds one entry per Item element, keeps only
 * entries whose Os text is "android", and appends them to a list supplied by the caller. The outer
 * continuation is resumed with that same list after a full parse and also after an exception, so
 * on failure the caller gets the items read before the error. create copies the two captured
 * fields into a new instance, and invoke runs it at once with Unit as the resume value. The
 * network read therefore blocks whatever thread calls invoke.
 */
package ads;

import com.gallario.dailycafe.benefit.ui.GmoSliderEntity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.gallario.dailycafe.benefit.ui.gmo.GmoUtil$getList$2$1", f = "GmoUtil.kt", l = {}, m = "invokeSuspend")
public final class GmoListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // Outer suspended caller, resumed by invokeSuspend with resultList when parsing ends or fails.
    public final Continuation<ArrayList<GmoSliderEntity>> continuation;
    // Entries are appended to this list, which the caller creates and shares, so entries already
    // in it stay at the front.
    public final ArrayList<GmoSliderEntity> resultList;

    // Fetches GMO slider items (XML feed) and hands the list to the suspending continuation.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ArrayList<GmoSliderEntity> list = this.resultList;
        try {
            // The %s slot is filled with "xml", giving output=xml, the format the pull parser
            // below reads.
            String url = String.format(app.config.ApiConfig.INSTANCE.getGmoDomain() + "ad_api?zone_id=YOUR_ZONE_ID&feature=both&output=%s&zone=kst", Arrays.copyOf(new Object[]{"xml"}, 1));
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new BufferedInputStream(new URL(url).openStream()), null);
            // inItem is 1 only while inside an Item element, so text outside an Item is ignored;
            // the six strings collect one Item's fields and are reset when that Item closes.
            int inItem = 0;
            String tagName = "";
            String title = "";
            String net = "";
            String imageUrl = "";
            String link = "";
            String os = "";
            String adId = "";
            // Event codes follow XmlPullParser: 1 END_DOCUMENT ends the loop, 2 START_TAG, 3
            // END_TAG, 4 TEXT.
            for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                if (eventType != 2) {
                    if (eventType != 3) {
                        if (eventType == 4) {
                            try {
                                if (inItem != 0) {
                                    // Text goes to the field named by the most recent start tag,
                                    // so <Title>Cafe</Title> sets title to "Cafe"; text under any
                                    // other tag is skipped.
                                    if (Intrinsics.areEqual(tagName, "Title")) {
                                        title = parser.getText();
                                    }
                                    if (Intrinsics.areEqual(tagName, "Link")) {
                                        link = parser.getText();
                                    }
                                    if (Intrinsics.areEqual(tagName, "ImageUrl")) {
                                        imageUrl = parser.getText();
                                    }
                                    if (Intrinsics.areEqual(tagName, "Net")) {
                                        net = parser.getText();
                                    }
                                    if (Intrinsics.areEqual(tagName, "Os")) {
                                        os = parser.getText();
                                    }
                                    if (Intrinsics.areEqual(tagName, "AdId")) {
                                        adId = parser.getText();
                                    }
                                }
                            } catch (Throwable e) {
                                ResultKt.createFailure(e);
                                this.continuation.resumeWith(this.resultList);
                                return Unit.INSTANCE;
                            }
                        }
                    } else {
                        // Closing an Item adds an entity only when Os was "android", so an Item
                        // with Os "ios" is dropped; all fields are then cleared so no value
                        // carries into the next Item.
                        if (Intrinsics.areEqual(parser.getName(), "Item")) {
                            if (Intrinsics.areEqual(os, "android")) {
                                list.add(new GmoSliderEntity(os, title, link, adId, imageUrl, net));
                            }
                            os = "";
                            title = "";
                            link = "";
                            adId = "";
                            imageUrl = "";
                            net = "";
                            inItem = 0;
                        }
                        // Clearing tagName on every end tag stops whitespace text between elements
                        // from overwriting the last field read.
                        tagName = "";
                    }
                } else {
                    String name = parser.getName();
                    tagName = name;
                    // Names match case-sensitively, so an "item" element would not open an entry.
                    if (Intrinsics.areEqual(tagName, "Item")) {
                        inItem = 1;
                    }
                }
            }
            // Reached at END_DOCUMENT with every android entry collected.
            this.continuation.resumeWith(this.resultList);
            return Unit.INSTANCE;

        } catch (Throwable e) {
            ResultKt.createFailure(e);

            // A network or parse failure still resumes the caller with whatever was appended
            // before the exception.
            continuation.resumeWith(this.resultList);
            return Unit.INSTANCE;
        }
    }

    public GmoListLoader(
            Continuation<? super ArrayList<GmoSliderEntity>> continuation,
            ArrayList<GmoSliderEntity> resultList,
            Continuation<? super GmoListLoader> completion) {
        // Arity 2 matches Function2: a scope and a completion.
        super(2, (Continuation) completion);
        this.continuation = (Continuation<ArrayList<GmoSliderEntity>>) (Continuation) continuation;
        this.resultList = resultList;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance sharing the same continuation and list; the scope argument is
        // not stored.
        return (Continuation<Unit>) (Continuation) new GmoListLoader(
                this.continuation, this.resultList,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the new instance directly, so the whole fetch finishes on the calling thread before
        // invoke returns.
        GmoListLoader loader = (GmoListLoader) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

}
