/*
 * Shows one video with its title above it. newInstance stores the Video in the arguments through
 * Parceler, and onCreate unwraps it into mVideo. onCreateView binds the views, sets the title and
 * loads a YouTube embed iframe into the WebView. The pause, resume and view-teardown overrides
 * pass those events on to the WebView, so they rely on onCreateView having bound mVideoView first.
 */
package it.lorletia.percorso1000giorni.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import it.lorletia.percorso1000giorni.LorletiaApplication;
import it.lorletia.percorso1000giorni.R;
import it.lorletia.percorso1000giorni.models.Video;

import org.parceler.Parcels;

public class VideoDetailFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads, so the video travels from the factory
     * to the fragment through this one string.
     */
    private static final String VIDEO_KEY = "video";

    private Video mVideo;

    @Bind(R.id.video_view)
    WebView mVideoView;
    @Bind(R.id.title_text)
    TextView mTitleText;

    public static VideoDetailFragment newInstance(Video video) {
        VideoDetailFragment mVideoDetailFragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        // Parcels.wrap turns the Video into a Parcelable so the arguments Bundle can hold it, and
        // the Bundle is handed back to the fragment when Android recreates it.
        args.putParcelable(VIDEO_KEY, Parcels.wrap(video));
        mVideoDetailFragment.setArguments(args);
        return mVideoDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment comes from newInstance, which this line
        // relies on.
        mVideo = Parcels.unwrap(getArguments().getParcelable(VIDEO_KEY));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video_details_fragment, container, false);
        ButterKnife.bind(this, rootView);
        mTitleText.setTypeface(LorletiaApplication.fontCache.get("miso"));
        mTitleText.setText(mVideo.title);

        String playVideo = "<iframe class=\"youtube-player\" type=\"text/html\" width=\"100%\" " +
                "height=\"100%\" src=\"" + "http://www.youtube.com/embed/" + mVideo.urlVideo +
                "\" frameborder=\"0\"></iframe>";

        WebChromeClient webChromeClient = new WebChromeClient() {};
        mVideoView.setWebChromeClient(webChromeClient);
        // The embedded player page runs as JavaScript, so JavaScript is turned on here and pop-up
        // windows may open without a user gesture.
        mVideoView.getSettings().setJavaScriptEnabled(true);
        mVideoView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mVideoView.loadData(playVideo, "text/html", "UTF-8");

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the WebView together with the view hierarchy. A later onCreateView inflates and
        // binds a fresh one.
        mVideoView.destroy();
    }
}
