/*
 * newInstance packs the asset path, texts, caption visibility and display config into the
 * fragment's arguments. onCreateView builds the page from them: it shows a cached photo at once or
 * lets a callback fill it later, then starts a Glide palette load. The panel and caption
 * references live only as long as the view, so a palette or toggle that arrives after
 * onDestroyView finds them null. setCaptionsVisible writes the arguments first, so any later view
 * agrees with the latest choice.
 */
package com.mivorio.dev700274.app743783;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.InputStream;

/**
 * One page of the photo screen: the photo, and its title and caption in a sliding panel. A long
 * press on the photo opens the screen's context menu. The caption takes its colour from the
 * photo's palette.
 */
public class PhotoViewerFragment extends Fragment implements PaletteCallback {
    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captions_visible";
    private static final String DISPLAY_CONFIG = "display_config";

    private SlidingPanel panel;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, PhotoDisplayConfig displayConfig) {
        Bundle arguments = new Bundle();
        arguments.putString(ASSET_PATH, assetPath);
        arguments.putString(TITLE, title);
        arguments.putString(CAPTION, caption);
        arguments.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        arguments.putSerializable(DISPLAY_CONFIG, displayConfig);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        String assetPath = arguments.getString(ASSET_PATH);

        PhotoView photoView = view.findViewById(R.id.photo);
        // The view is tagged with its path before the load starts. A cache hit sets the image and
        // clears the tag at once.
        photoView.setTag(assetPath);
        BitmapDrawable drawable = ImageCache.getInstance(getActivity())
                .loadDrawable(assetPath, new PhotoViewBitmapCallback(photoView, assetPath));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
        // Registering makes a long press raise the host activity's context menu for this view.
        registerForContextMenu(photoView);

        ((TextView) view.findViewById(R.id.title)).setText(arguments.getString(TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(arguments.getString(CAPTION));
        // The caption starts in the configured colour. onPaletteReady may replace it later.
        captionView.setTextColor(((PhotoDisplayConfig) arguments.getSerializable(DISPLAY_CONFIG)).captionColor);
        panel = view.findViewById(R.id.caption_panel);
        panel.setBackgroundDrawable(GradientDrawableCache.getGradientDrawable());
        // false means no animation when the page is first built.
        panel.setPanelVisible(arguments.getBoolean(CAPTIONS_VISIBLE), false);

        loadPalette(assetPath);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets onPaletteReady and setCaptionsVisible see that no view
        // exists.
        panel = null;
        captionView = null;
    }

    /**
     * Kept in the arguments, so a view made later, or after recreation, shows the latest choice.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // getArguments returns the Bundle the fragment keeps, so this write persists across view
        // rebuilds and recreation.
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (panel != null) {
            panel.setPanelVisible(visible, animate);
        }
    }

    /**
     * Computes the photo's palette, or reads it back from Glide's disk cache.
     */
    private void loadPalette(String assetPath) {
        PaletteStreamDecoder decoder = new PaletteStreamDecoder(new PaletteSerializedDecoder(),
                new StreamBitmapDecoder(getActivity()));
        // Glide opens the asset URI as a stream and decodes a Palette from either the photo or a
        // serialized palette. DiskCacheStrategy.ALL keeps both the source stream and the encoded
        // palette on disk, so a later load can read the palette back.
        Glide.with(this)
                .using(new StreamUriLoader(getActivity()), InputStream.class)
                .from(Uri.class)
                .as(Palette.class)
                .decoder(decoder)
                .cacheDecoder(new FileToStreamDecoder<Palette>(decoder))
                .encoder(new PaletteStreamEncoder(new PaletteSerializedEncoder()))
                .sourceEncoder(new StreamEncoder())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(Uri.parse("file:///android_asset/" + assetPath))
                .into(new PaletteTarget(this));
    }

    @Override
    public void onPaletteReady(Palette palette) {
        // Only the FIRST target colours the caption. If the swatch is null or the view is gone,
        // the colour stays as it was.
        Palette.Swatch swatch = palette.getSwatchForTarget(CustomTargets.FIRST);
        if (swatch != null && captionView != null) {
            captionView.setTextColor(swatch.getRgb());
        }
    }
}
