// Stand-in for the vendor video-call SDK (no registry serves it): stubs/call-sdk, README "Stand-ins".
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView;

/** The view that layouts place where a video tile is shown. */
public class TextureRenderView extends TextureView implements VideoRenderView {
    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
