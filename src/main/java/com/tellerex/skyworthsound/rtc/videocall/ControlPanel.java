/*
 * Fragment showing in-call buttons for speaker, camera, microphone, plan, chat and hang-up. The
 * starting camera and mic states come from newInstance and choose each button's icon and circle
 * background when the view is created. Each tap on camera or mic flips its flag, redraws the icon
 * and reports the new state. All button events go to the host Activity as OnControlPanelListener,
 * which is captured in onAttach and cleared in onDetach.
 */
package com.tellerex.skyworthsound.rtc.videocall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tellerex.skyworthsound.R;

public class ControlPanel extends Fragment {
    private ImageView mAudioView;

    private boolean mAudioMuted = false;

    private OnControlPanelListener mListener;
    private RelativeLayout rl_video_speaker, rl_video, rl_mic, rl_plan, rl_video_close, rl_video_chat;
    private TextView tv_sp;
    private ImageView img_video, img_mic;

    /**
     * Current camera and mic states, set at creation and flipped on each tap.
     */
    boolean isOpennCamera, isOpenMic;

    private static final String ARG_OPEN_MIC = "is_open_mic";
    private static final String ARG_OPEN_CAMERA = "is_open_camera";

    /**
     * Argument order is mic first, then camera, unlike the field declaration order.
     */
    public static ControlPanel newInstance(boolean isOpenMic, boolean isOpennCamera) {
        ControlPanel fragment = new ControlPanel(isOpenMic, isOpennCamera);
        Bundle args = new Bundle();
        args.putBoolean(ARG_OPEN_MIC, isOpenMic);
        args.putBoolean(ARG_OPEN_CAMERA, isOpennCamera);
        fragment.setArguments(args);
        return fragment;
    }

    public ControlPanel() {
    }

    private ControlPanel(boolean isOpenMic, boolean isOpennCamera) {
        this.isOpennCamera = isOpennCamera;
        this.isOpenMic = isOpenMic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isOpenMic = args.getBoolean(ARG_OPEN_MIC, isOpenMic);
            isOpennCamera = args.getBoolean(ARG_OPEN_CAMERA, isOpennCamera);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.control_panel, container, false);

        rl_video_speaker = view.findViewById(R.id.rl_video_speaker);

        rl_video = view.findViewById(R.id.rl_video);
        rl_mic = view.findViewById(R.id.rl_mic);
        rl_plan = view.findViewById(R.id.rl_plan);
        rl_video_chat = view.findViewById(R.id.rl_video_chat);
        rl_video_close = view.findViewById(R.id.rl_video_close);
        img_video = view.findViewById(R.id.img_video);
        img_mic = view.findViewById(R.id.img_mic);
        tv_sp = view.findViewById(R.id.tv_sp);

        // These icon choices must match the ones in the toggle handlers below, or the initial and
        // toggled looks will differ.
        if (isOpennCamera) {
            img_video.setImageResource(R.mipmap.icon_video1);
            img_video.setBackgroundResource(R.drawable.bg_white_circle);
        } else {
            img_video.setImageResource(R.mipmap.icon_video2);
            img_video.setBackgroundResource(R.drawable.bg_black_circle);
        }

        if (isOpenMic) {
            img_mic.setImageResource(R.mipmap.icon_video_mic);
            img_mic.setBackgroundResource(R.drawable.bg_white_circle);
        } else {
            img_mic.setImageResource(R.mipmap.icon_video_mic2);
            img_mic.setBackgroundResource(R.drawable.bg_black_circle);
        }


        // The click handlers call mListener without a null check, so the host Activity must
        // implement OnControlPanelListener.
        rl_video_speaker.setOnClickListener(v -> mListener.onSpeaker());

        rl_video.setOnClickListener(v -> {
            // The flag is flipped first so that the icon and the value passed to the listener both
            // show the new state.
            isOpennCamera = !isOpennCamera;
            if (isOpennCamera) {
                img_video.setImageResource(R.mipmap.icon_video1);
                img_video.setBackgroundResource(R.drawable.bg_white_circle);
            } else {
                img_video.setImageResource(R.mipmap.icon_video2);
                img_video.setBackgroundResource(R.drawable.bg_black_circle);
            }
            mListener.onOpenCamera(isOpennCamera);
        });

        rl_mic.setOnClickListener(v -> {
            isOpenMic = !isOpenMic;
            if (isOpenMic) {
                img_mic.setImageResource(R.mipmap.icon_video_mic);
                img_mic.setBackgroundResource(R.drawable.bg_white_circle);
            } else {
                img_mic.setImageResource(R.mipmap.icon_video_mic2);
                img_mic.setBackgroundResource(R.drawable.bg_black_circle);
            }
            mListener.onOpenMic(isOpenMic);
        });

        rl_plan.setOnClickListener(v -> mListener.onPlan());

        rl_video_chat.setOnClickListener(v -> mListener.onChat());

        rl_video_close.setOnClickListener(v -> mListener.onEndCall());

        return view;
    }

    /**
     * tv_sp exists only after onCreateView has run, so this must not be called earlier.
     */
    public void setMicName(String name) {
        tv_sp.setText(name);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the listener leaves mListener null.
        if (context instanceof OnControlPanelListener) {
            mListener = (OnControlPanelListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference lets the detached Activity be released.
        mListener = null;
    }

    /**
     * Implemented by the host Activity; onOpenCamera and onOpenMic receive the state after the
     * toggle.
     */
    public interface OnControlPanelListener {
        void onOpenCamera(boolean open);

        void onOpenMic(boolean open);

        void onSpeaker();

        void onPlan();

        void onChat();

        void onEndCall();
    }
}
