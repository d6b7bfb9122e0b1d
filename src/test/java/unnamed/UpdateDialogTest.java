package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.engine.ui.ResultActivity;
import com.zenderia.redsecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void updateFromTheResultsMenuEndsAsFailedWhileTheEngineIsRefused() throws Exception {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        activity.findViewById(R.id.titlr_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_misinformation).performClick();

        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AvlScanner.engine);
        assertEquals(activity.getString(R.string.avl_update_def), latestToast());
        assertFalse(dialog.isShowing());
        assertNull(UpdateDialog.instance);
    }

    @Test
    public void statesShowVersionsStartTheUpdateFollowProgressAndFinish() {
        Context context = RuntimeEnvironment.getApplication();
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.show();
        assertEquals(1, dialog.state);

        dialog.showVVersion("2026.12");
        dialog.showEVersion(context.getString(R.string.avl_not_update));
        dialog.setState(3);
        assertEquals(2, dialog.state);
        assertEquals(View.VISIBLE, dialog.vTitleView.getVisibility());
        assertEquals("New version: 2026.12", dialog.vTitleView.getText().toString());
        assertEquals("Up to date", dialog.eContentView.getText().toString());
        assertEquals(context.getString(R.string.avl_dialog_update), dialog.updateButton.getText().toString());

        // update pressed: without the engine the update fails at once
        dialog.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.avl_update_def), latestToast());

        UpdateDialog downloading = new UpdateDialog(context);
        downloading.show();
        downloading.onFinished();
        downloading.finished = true;
        assertEquals(10, downloading.state);
        assertEquals(View.VISIBLE, downloading.progressBar.getVisibility());
        assertEquals(context.getString(R.string.avl_dialog_cancel), downloading.updateButton.getText().toString());
        downloading.updateButton.performClick();
        assertEquals(-1, downloading.result);

        downloading.handler.sendEmptyMessage(40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, downloading.progressBar.getProgress());
        downloading.onResult(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.avl_update_over), latestToast());
        assertFalse(downloading.isShowing());
    }

    @Test
    public void progressOutsideTheBarsBoundsIsIgnored() {
        Context context = RuntimeEnvironment.getApplication();
        UpdateDialog dialog = new UpdateDialog(context);
        com.cyroza.engine.widget.NumberProgressBar bar = dialog.progressBar;
        bar.setProgress(30);
        bar.setProgress(101);
        bar.setProgress(-1);
        assertEquals(30, bar.getProgress());
        bar.setMax(0);
        assertEquals(100, bar.getMax());
        bar.setMax(20);
        bar.setProgress(25);
        assertEquals(30, bar.getProgress());
        assertTrue(bar.getMax() == 20);
    }

    @Test
    public void theBarDrawsBothSegmentsOnceItsTextIsHidden() {
        com.cyroza.engine.widget.NumberProgressBar bar = new UpdateDialog(RuntimeEnvironment.getApplication()).progressBar;
        bar.layout(0, 0, 300, 40);
        List<RectF> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                drawn.add(rect);
            }
        };
        for (int progress : new int[]{0, 100}) {
            bar.setProgressTextVisibility(VisibilityState.Visible);
            bar.setProgress(progress);
            bar.draw(canvas);
            bar.setProgressTextVisibility(VisibilityState.Invisible);
            bar.setProgress(50);
            drawn.clear();
            bar.draw(canvas);
            assertEquals(2, drawn.size());
        }
    }
}
