/*
 * Bundles several unrelated callback implementations in one class, with the kind passed to the
 * constructor choosing the branch taken in both create methods. create(Class) returns either a
 * DefaultViewModel or a reflectively built instance, and create() returns either a SHA-256
 * DigestHolder or an ArrayList. The other methods use no instance state: deleteEmojiSpan widens a
 * deletion around the cursor to whole ReplacementSpans, encode writes the raw bytes behind an
 * AnimatedImage to a file, initExtractor and initRetriever feed a ByteBuffer to media readers,
 * format appends a fixed suffix, and onCheckedChanged stores 2 or 1 under a preference key.
 */
package app.media.util;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import android.text.style.ReplacementSpan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.suke.widget.SwitchButton;

import app.io.BufferWriter;
import app.ui.panel.ObjectFactory;

import encode.DataEncoder;
import encode.EncodeMode;
import encode.EncodeOptions;

import engine.ResourceHolder;

import gif.AnimatedImage;
import gif.FrameLoader;

import input.EditConnection;

import switchbutton.SwitchCheckListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import keys.DigestHolder;

import settings.AppSettings;

import settings.AppSettings;


import wheel.listener.WheelTextFormatter;

import video.ByteBufferDataSource;
import video.SourceInitializer;

import viewmodel.DefaultViewModel;

public class MediaUtilHelper implements ViewModelProvider.Factory, WheelTextFormatter, ObjectFactory, SourceInitializer, DataEncoder, SwitchCheckListener
{
    /**
     * Filled lazily by getInstance with a kind-0 instance, which takes the default branch of both
     * create methods.
     */
    public static MediaUtilHelper sharedInstance;
    public static MediaUtilHelper sharedFallback;
    /**
     * Only 2 and 7 have their own branches, 2 in create(Class) and 7 in create(); any other value
     * falls to the default branch.
     */
    public final int kind;
    
    public MediaUtilHelper(final int kind) {
        this.kind = kind;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        // Only kind 2 builds the requested class through its no-argument constructor; every other
        // kind returns a DefaultViewModel whatever modelClass asks for, cast unchecked to T, so a
        // mismatched class fails later at the caller's use.
        switch (this.kind) {
            default: {
                return (T) new DefaultViewModel();
            }
            case 2: {
                try {
                    return modelClass.newInstance();
                }
                catch (final InstantiationException cause) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, cause);
                }
                catch (final IllegalAccessException cause) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, cause);
                }
            }
        }
    }
    
    public static MediaUtilHelper getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both saw null from each creating one.
        if (MediaUtilHelper.sharedInstance == null) {
            synchronized (MediaUtilHelper.class) {
                if (MediaUtilHelper.sharedInstance == null) {
                    MediaUtilHelper.sharedInstance = new MediaUtilHelper(0);
                }
            }
        }
        return MediaUtilHelper.sharedInstance;
    }
    
    /**
     * Deletes text around a collapsed selection, widening the range so that any
     * emoji span it touches is removed whole. Returns whether text was deleted.
     */
    public static boolean deleteEmojiSpan(final EditConnection connection, final Editable editable, final int beforeLength, final int afterLength, final boolean inCodePoints) {
        boolean deleted = false;
        // A null editable or a negative length returns false without touching the text.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled; a real selection, or no selection (-1), returns
            // false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int start;
                int end;
                if (inCodePoints) {
                    // walk back by code points; a broken surrogate pair gives -1
                    start = -1;
                    int remaining = Math.max(beforeLength, 0);
                    int index = selectionStart;
                    if (index >= 0 && editable.length() >= index && remaining >= 0) {
                        boolean waitingHighSurrogate = false;
                        // Example: text "a" followed by one surrogate pair, cursor at 3,
                        // beforeLength 1: index 2 is a low surrogate, so it waits; index 1 is
                        // high, so remaining reaches 0 and start becomes 1, covering the whole
                        // pair.
                        while (true) {
                            if (remaining == 0) {
                                start = index;
                                break;
                            }
                            index--;
                            // Reaching the text start before remaining hits zero clamps start to
                            // 0, unless a low surrogate is still waiting for its high half, which
                            // leaves start at -1.
                            if (index < 0) {
                                if (!waitingHighSurrogate) {
                                    start = 0;
                                }
                                break;
                            }
                            char ch = editable.charAt(index);
                            if (waitingHighSurrogate) {
                                if (!Character.isHighSurrogate(ch)) {
                                    break;
                                }
                                remaining--;
                                waitingHighSurrogate = false;
                            } else if (!Character.isSurrogate(ch)) {
                                remaining--;
                            } else if (Character.isHighSurrogate(ch)) {
                                // Walking backwards, a high surrogate met first has no low half
                                // after it, so it counts as unpaired and start stays -1.
                                break;
                            } else {
                                waitingHighSurrogate = true;
                            }
                        }
                    }
                    // walk forward by code points; a broken surrogate pair gives -1
                    end = -1;
                    remaining = Math.max(afterLength, 0);
                    int textLength = editable.length();
                    index = selectionEnd;
                    if (index >= 0 && textLength >= index && remaining >= 0) {
                        boolean waitingLowSurrogate = false;
                        while (true) {
                            if (remaining == 0) {
                                end = index;
                                break;
                            }
                            // Running past the end clamps end to the text length, unless a high
                            // surrogate still waits for its low half, which leaves end at -1.
                            if (index >= textLength) {
                                if (!waitingLowSurrogate) {
                                    end = textLength;
                                }
                                break;
                            }
                            char ch = editable.charAt(index);
                            if (waitingLowSurrogate) {
                                if (!Character.isLowSurrogate(ch)) {
                                    break;
                                }
                                remaining--;
                                index++;
                                waitingLowSurrogate = false;
                            } else if (!Character.isSurrogate(ch)) {
                                remaining--;
                                index++;
                            } else if (Character.isLowSurrogate(ch)) {
                                // A low surrogate met first has no high half before it, so end
                                // stays -1.
                                break;
                            } else {
                                index++;
                                waitingLowSurrogate = true;
                            }
                        }
                    }
                    // If either walk fails, false is returned before anything is deleted.
                    if (start == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // In char units the range is simply clamped to the text, e.g. cursor 2 with
                    // beforeLength 5 gives start 0.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Each span overlapping the range widens it to that span's own bounds, so a span
                // only partly inside is removed whole.
                ReplacementSpan[] spans = editable.getSpans(start, end, ReplacementSpan.class);
                // Text is deleted only when a ReplacementSpan lies in the range; plain characters
                // alone give false and stay untouched.
                if (spans != null && spans.length > 0) {
                    for (ReplacementSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                    // Span bounds are clamped again so the delete stays inside the text.
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The connection is dereferenced only on this path, bracketing the delete
                    // between beginBatchEdit and endBatchEdit.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }
    
    @Override
    public EncodeMode getEncodeMode(final EncodeOptions options) {
        // Returns SOURCE for any options.
        return EncodeMode.SOURCE;
    }
    
    @Override
    public boolean encode(final Object o, final File file, final EncodeOptions options) {
        // o must be a ResourceHolder holding an AnimatedImage, or a ClassCastException is thrown;
        // nothing is re-encoded, because the decoder's raw bytes are written as they are.
        final AnimatedImage image = (AnimatedImage)((ResourceHolder)o).get();
        try {
            // asReadOnlyBuffer shares the content but has its own position, so writing does not
            // move the decoder buffer's position.
            BufferWriter.writeToFile(((FrameLoader)image.state.frameLoader).decoder.rawData.asReadOnlyBuffer(), file);
            return true;
        }
        catch (final IOException ex) {
            // Level 5 is Log.WARN; the warning is logged only if that tag allows it, and the
            // failure is reported as false rather than thrown.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", ex);
            }
            return false;
        }
    }
    
    @Override
    public String format(final Object value) {
        // A fixed one-character suffix is appended to the value's text. A null value throws
        // NullPointerException.
        return value.toString() + "\u5c81";
    }
    
    @Override
    public Object create() {
        // Kind 7 gives a new raw ArrayList; any other kind gives a DigestHolder on a fresh SHA-256
        // MessageDigest, with NoSuchAlgorithmException rethrown unchecked.
        switch (this.kind) {
            default: {
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                }
                catch (final NoSuchAlgorithmException cause) {
                    throw new RuntimeException(cause);
                }
            }
            case 7: {
                return new ArrayList();
            }
        }
    }
    
    @Override
    public void initExtractor(final MediaExtractor mediaExtractor, final Object o) throws IOException {
        // o must be a ByteBuffer, which the extractor then reads as its media source through
        // ByteBufferDataSource.
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer)o));
    }
    
    @Override
    public void initRetriever(final MediaMetadataRetriever mediaMetadataRetriever, final Object o) {
        // Same as initExtractor: o must be a ByteBuffer, here handed to the metadata retriever.
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer)o));
    }
    
    @Override
    public void onCheckedChanged(final SwitchButton switchButton, final boolean checked) {
        // Checked stores 2 and unchecked stores 1 under the key zwZishi in the shared AppSettings
        // store.
        if (checked) {
            AppSettings holder = AppSettings.instance;
            Integer value = 2;
            holder.store.putPreference(value, "zwZishi");
            return;
        }
        AppSettings holder = AppSettings.instance;
        Integer value = 1;
        holder.store.putPreference(value, "zwZishi");
    }
}
