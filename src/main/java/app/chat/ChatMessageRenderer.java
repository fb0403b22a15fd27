/*
 * Holds a fixed, ordered table of face tokens with their drawables, and turns tokens into
 * ImageSpans: a single token for the input box, or every known token inside a message. Spans are
 * drawn with the app-wide context, so pictures show only once CommonAppContext.sInstance is set;
 * until then the text stays plain.
 */
package app.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.qualerel.common.CommonAppContext;
import com.qualerel.im.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Faces in chat text: the face table ("[name]" token to picture), and the spans that show a token
 * as its picture.
 */
public final class ChatMessageRenderer {
    /**
     * Matches an opening bracket, one or more characters that are not brackets, then a closing
     * bracket. In "a[[x]b" the first bracket fails, so the match is "[x]" from index 2 to 5.
     */
    private static final Pattern FACE_TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Map<String, Integer> FACES;

    static {
        // The LinkedHashMap keeps insertion order, which getFaces hands on as panel order; the
        // unmodifiable wrapper rejects changes.
        Map<String, Integer> faces = new LinkedHashMap<>();
        faces.put("[微笑]", R.mipmap.face_1);
        faces.put("[撇嘴]", R.mipmap.face_2);
        faces.put("[色]", R.mipmap.face_3);
        faces.put("[发呆]", R.mipmap.face_4);
        faces.put("[得意]", R.mipmap.face_5);
        faces.put("[流泪]", R.mipmap.face_6);
        faces.put("[害羞]", R.mipmap.face_7);
        faces.put("[闭嘴]", R.mipmap.face_8);
        FACES = Collections.unmodifiableMap(faces);
    }

    private ChatMessageRenderer() {
    }

    /** The face tokens in panel order, with their pictures. */
    public static Map<String, Integer> getFaces() {
        return FACES;
    }

    /** The token name shown as the picture resId, sized to the text. */
    public static CharSequence getFaceImageSpan(String name, int resId) {
        SpannableString span = new SpannableString(name);
        ImageSpan imageSpan = createSpan(resId);
        if (imageSpan != null) {
            // The span covers the whole token, so it draws as one picture. If the drawable can't
            // be made, the plain token text is returned.
            span.setSpan(imageSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The text with every known "[name]" token shown as its face. */
    public static CharSequence renderChatMessage(String text) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = FACE_TOKEN.matcher(text);
        while (matcher.find()) {
            // Only exact table keys get a picture; any other bracketed text is left as it is.
            Integer resId = FACES.get(matcher.group());
            ImageSpan imageSpan = resId == null ? null : createSpan(resId);
            if (imageSpan != null) {
                builder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private static ImageSpan createSpan(int resId) {
        Context context = CommonAppContext.sInstance;
        Drawable drawable = context == null ? null : ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        // Converts 20 dp to pixels, truncated: density 2.0 gives 40 px and density 1.5 gives 30.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        // ALIGN_BOTTOM sets the picture on the bottom of the line rather than on the text
        // baseline.
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
