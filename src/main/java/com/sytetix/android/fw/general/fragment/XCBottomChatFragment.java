/*
 * Runs a chat input bar. Its views are found in onCreateView, and its two photo child fragments
 * are added in onActivityCreated. Text goes out through the editor action listener. Voice goes out
 * through a press-and-hold touch listener that drives startRecord and stopRecord. Photos come from
 * the child fragments' callbacks, each of which closes the photo panel first. The recorder, its
 * output file and the hint popup are shared by startRecord and stopRecord and live only from press
 * to release. Each click on the mode toggle, the photo button or the input field ends with the
 * bottom listener callback.
 */
package com.sytetix.android.fw.general.fragment;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytetix.android.fw.general.base.XCBottomFragment;
import com.sytetix.android_fw_general.R;

import java.io.File;

/**
 * 聊天底栏：文字输入（键盘的发送键发送）、按住录音松开发送、拍照和相册选图。
 * 拍照和相册由XCCameraPhotoFragment、XCLocalPhotoFragment放在图片面板的两个格子里完成。
 */
public class XCBottomChatFragment extends XCBottomFragment {

    /**
     * Receives the input field's text when a send key fires, only for non-empty text. The text
     * stays in the field, and a caller can clear it through getEditText.
     */
    public interface OnSendTextMessageListener {
        void onSendTextMessageListener(String text_content);
    }

    /**
     * Receives the recording after a press-and-hold ends with a release, only when the recorder
     * stopped cleanly and the file is not empty.
     */
    public interface OnSendVoiceMessageListener {
        void onSendVoiceMessageListener(File voice_content);
    }

    /**
     * Receives the camera child fragment's file, after the photo panel has been hidden.
     */
    public interface OnCaremaSelectedFileListener {
        void onCaremaSelectedFileListener(File file);
    }

    /**
     * Receives the album child fragment's file, after the photo panel has been hidden.
     */
    public interface OnLocalSelectedFileListener {
        void onLocalSelectedFileListener(File file);
    }

    /**
     * 底栏布局有变化（点输入框、切换语音、打开图片面板）时回调，让聊天列表滚到底。
     */
    public interface OnBottomClickListener {
        void onBottomClickListener();
    }

    /**
     * Each listener may be null; every call site checks for null, so an unset listener just drops
     * that event.
     */
    private OnSendTextMessageListener send_text_listener;
    private OnSendVoiceMessageListener send_voice_listener;
    private OnCaremaSelectedFileListener camera_listener;
    private OnLocalSelectedFileListener local_listener;
    private OnBottomClickListener bottom_listener;

    /**
     * These views are looked up in onCreateView and stay null before it, so the click, record and
     * photo code relies on the view having been created.
     */
    private TextView xc_id_fragment_bottom_show_recoder;
    private EditText xc_id_fragment_bottom_edit;
    private Button xc_id_fragment_bottom_recoder_button;
    private TextView xc_id_fragment_bottom_right_photo;
    private View xc_id_fragment_bottom_photo_layout;

    /**
     * Non-null only from a successful start in startRecord until stopRecord releases it;
     * stopRecord treats null as no recording running.
     */
    private MediaRecorder recorder;
    /**
     * Output file of the latest recording, replaced on each press.
     */
    private File voice_file;
    /**
     * Hint shown while recording; stopRecord dismisses it and clears the field.
     */
    private PopupWindow hint_window;

    public void setOnSendTextMessageListener(OnSendTextMessageListener listener) {
        send_text_listener = listener;
    }

    public void setOnSendVoiceMessageListener(OnSendVoiceMessageListener listener) {
        send_voice_listener = listener;
    }

    public void setOnCaremaSelectedFileListener(OnCaremaSelectedFileListener listener) {
        camera_listener = listener;
    }

    public void setOnLocalSelectedFileListener(OnLocalSelectedFileListener listener) {
        local_listener = listener;
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        bottom_listener = listener;
    }

    /**
     * Exposes the input field, for example so a caller can clear it after the text listener has
     * run.
     */
    public EditText getEditText() {
        return xc_id_fragment_bottom_edit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init keeps this root, so that the getViewById calls below search the bar's own views.
        View view = init(inflater, R.layout.xc_l_fragment_bar_bottom_chat);
        xc_id_fragment_bottom_show_recoder = (TextView) getViewById(R.id.xc_id_fragment_bottom_show_recoder);
        xc_id_fragment_bottom_edit = (EditText) getViewById(R.id.xc_id_fragment_bottom_edit);
        xc_id_fragment_bottom_recoder_button = (Button) getViewById(R.id.xc_id_fragment_bottom_recoder_button);
        xc_id_fragment_bottom_right_photo = (TextView) getViewById(R.id.xc_id_fragment_bottom_right_photo);
        xc_id_fragment_bottom_photo_layout = getViewById(R.id.xc_id_fragment_bottom_photo_layout);

        xc_id_fragment_bottom_show_recoder.setOnClickListener(this);
        xc_id_fragment_bottom_right_photo.setOnClickListener(this);
        xc_id_fragment_bottom_edit.setOnClickListener(this);
        xc_id_fragment_bottom_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘的发送键，或硬键盘回车（按下和抬起各来一次，只在按下时发送）
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                // Soft-keyboard send action sends and consumes the event. A hardware Enter sends
                // on key down. On key up it falls to return enter, which is true, so the key is
                // consumed without a second send. Any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND || enter && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String text = xc_id_fragment_bottom_edit.getText().toString();
                    // Empty text is not sent, but the key is still consumed.
                    if (text.length() > 0 && send_text_listener != null) {
                        send_text_listener.onSendTextMessageListener(text);
                    }
                    return true;
                }
                return enter;
            }
        });
        xc_id_fragment_bottom_recoder_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event returns true, ACTION_DOWN included. This keeps the rest of the
                // gesture coming to this button, so ACTION_UP or ACTION_CANCEL reaches it and the
                // recording is always stopped.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    // Lifting the finger stops and sends. A cancelled gesture, for example when a
                    // parent takes over the touch, stops without sending.
                    case MotionEvent.ACTION_UP:
                        stopRecord(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 本底栏的视图此时已在activity的视图树里，两个图片fragment可以放进图片面板的格子
        XCCameraPhotoFragment camera_fragment = new XCCameraPhotoFragment();
        // Each callback hides the photo panel before forwarding, so the bar closes once a picture
        // has been chosen.
        camera_fragment.setOnCaremaSelectedFileListener(new XCCameraPhotoFragment.OnCaremaSelectedFileListener() {
            @Override
            public void onCaremaSelectedFile(File file) {
                xc_id_fragment_bottom_photo_layout.setVisibility(View.GONE);
                if (camera_listener != null) {
                    camera_listener.onCaremaSelectedFileListener(file);
                }
            }
        });
        XCLocalPhotoFragment local_fragment = new XCLocalPhotoFragment();
        local_fragment.setOnLocalSelectedFileListener(new XCLocalPhotoFragment.OnLocalSelectedFileListener() {
            @Override
            public void onLocalSelectedFile(File file) {
                xc_id_fragment_bottom_photo_layout.setVisibility(View.GONE);
                if (local_listener != null) {
                    local_listener.onLocalSelectedFileListener(file);
                }
            }
        });
        // Both child fragments go into their cells by id in one transaction.
        getFragmentManager().beginTransaction()
                .add(R.id.xc_id_fragment_bottom_camare, camera_fragment)
                .add(R.id.xc_id_fragment_bottom_album, local_fragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xc_id_fragment_bottom_show_recoder) {
            // 在文字输入和按住说话之间切换
            if (xc_id_fragment_bottom_recoder_button.getVisibility() == View.VISIBLE) {
                // Going back to text shows the input field; the keyboard is not opened here.
                xc_id_fragment_bottom_recoder_button.setVisibility(View.GONE);
                xc_id_fragment_bottom_edit.setVisibility(View.VISIBLE);
                xc_id_fragment_bottom_show_recoder.setText("语音");
            } else {
                // Hides the soft keyboard so it does not cover the hold-to-talk button, and closes
                // the photo panel as well.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(xc_id_fragment_bottom_edit.getWindowToken(), 0);
                xc_id_fragment_bottom_edit.setVisibility(View.GONE);
                xc_id_fragment_bottom_recoder_button.setVisibility(View.VISIBLE);
                xc_id_fragment_bottom_photo_layout.setVisibility(View.GONE);
                xc_id_fragment_bottom_show_recoder.setText("键盘");
            }
        } else if (id == R.id.xc_id_fragment_bottom_right_photo) {
            // Toggles the panel: visible becomes gone, gone becomes visible.
            xc_id_fragment_bottom_photo_layout.setVisibility(
                    xc_id_fragment_bottom_photo_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.xc_id_fragment_bottom_edit) {
            // Tapping the input field closes the photo panel, so the panel and the keyboard are
            // not open together.
            xc_id_fragment_bottom_photo_layout.setVisibility(View.GONE);
        }
        // Runs after any of the three registered clicks, so the chat list can follow the bar's new
        // layout.
        if (bottom_listener != null) {
            bottom_listener.onBottomClickListener();
        }
    }

    private void startRecord() {
        // Uses the external cache, or the internal cache when getExternalCacheDir returns null
        // because external storage is unavailable.
        File dir = getActivity().getExternalCacheDir();
        if (dir == null) {
            dir = getActivity().getCacheDir();
        }
        // The millisecond timestamp gives each recording its own file, named voice_<millis>.amr.
        voice_file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare before start. A call out of order, or any failure here, ends in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voice_file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released and nulled. The later stopRecord from ACTION_UP
            // then returns early without sending, and no hint popup is shown.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            return;
        }
        // The label and popup change only after recording has really started.
        xc_id_fragment_bottom_recoder_button.setText("松开 结束");
        View hint = LayoutInflater.from(getActivity()).inflate(R.layout.xc_l_view_voice_recoder_hint, null);
        ((TextView) hint.findViewById(R.id.xc_id_voice_recoder_hint_textview)).setText("正在录音，松开手指发送");
        // The popup is sized to its content and centred over the bar's root view.
        hint_window = new PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hint_window.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 松开时停止录音并发送；录音失败（太短时stop会抛异常）或文件为空则不发送。
     */
    private void stopRecord(boolean send) {
        // The label and popup are reset even when nothing is recording, for example after
        // startRecord failed.
        xc_id_fragment_bottom_recoder_button.setText("按住 说话");
        if (hint_window != null) {
            hint_window.dismiss();
            hint_window = null;
        }
        if (recorder == null) {
            return;
        }
        // stopped records whether stop succeeded; release runs either way, so the microphone is
        // freed.
        boolean stopped = false;
        try {
            recorder.stop();
            stopped = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        // A very short hold makes stop throw, so stopped stays false and nothing is sent. A cancel
        // passes send as false. A zero-length file is dropped too.
        if (send && stopped && voice_file.length() > 0 && send_voice_listener != null) {
            send_voice_listener.onSendVoiceMessageListener(voice_file);
        }
    }
}
