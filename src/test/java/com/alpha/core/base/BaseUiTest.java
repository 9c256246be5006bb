/*
 * Checks the base UI classes: an activity, a fragment and a dialog fragment show the layouts their
 * getLayoutId returns, and applyCenterLayout narrows the dialog. It also checks that BaseAdapter
 * binds a registered item type with its holder and falls back to EmptyViewHolder for unregistered
 * types.
 */
package com.alpha.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorratia.master.sheep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseUiTest {

    /**
     * The subclasses only supply a layout id, so what gets tested is the base classes' inflation
     * and display.
     */
    public static class Screen extends BaseAppCompatActivity {
        public int getLayoutId() { return R.layout.activity_game; }
    }

    public static class Page extends BaseFragment {
        public int getLayoutId() { return R.layout.activity_splash; }
    }

    public static class Popup extends BaseDialogFragment {
        public int getLayoutId() { return R.layout.dialog_privacy_agreement; }
    }

    /**
     * The type picks the holder: 1 is registered in RowAdapter, while 0 and 9 are not.
     */
    public static class Row implements ItemTypeEntity {
        int type;
        String title;

        Row(int type, String title) { this.type = type; this.title = title; }

        public int getItemType() { return type; }

        public void setItemType(int itemType) { type = itemType; }
    }

    public static class TitleHolder extends BaseViewHolder<Row> {
        public TitleHolder(View itemView) { super(itemView); }

        public void onBind(Context context, BaseViewHolder holder, Row item, int position) {
            ((TextView) itemView.findViewById(R.id.tv_privacy_title)).setText(item.title);
        }
    }

    public static class RowAdapter extends BaseAdapter<Row, BaseViewHolder> {
        RowAdapter(Context context, List<Row> rows) {
            super(context, rows);
            // Only type 1 is registered, with the privacy-agreement layout and TitleHolder; rows
            // of other types come back as EmptyViewHolder.
            registerViewHolder(1, R.layout.dialog_privacy_agreement, TitleHolder.class);
        }
    }

    @Test
    public void baseScreensShowTheirLayoutsAndTheAdapterListsRows() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertNotNull(screen.findViewById(R.id.fl_game_container));

        Page page = new Page();
        // commitNow attaches the fragment synchronously, so its view exists for the next check.
        screen.getSupportFragmentManager().beginTransaction().add(R.id.fl_game_container, page).commitNow();
        assertTrue(page.getView().isShown());

        Popup popup = new Popup();
        popup.show(screen.getSupportFragmentManager(), "popup");
        // show commits asynchronously; idling the main looper lets the dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.getDialog().isShowing());
        assertNotNull(popup.getDialog().findViewById(R.id.btn_privacy_agree));
        popup.applyCenterLayout();
        int screenWidth = BaseUtils.getScreenWidth(screen);
        // The expected width removes 72/375 of the screen width in integer math; for 1080 px,
        // 1080*72/375 = 207, giving 873.
        assertEquals(screenWidth - screenWidth * 72 / 375, popup.getDialog().getWindow().getAttributes().width);

        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new RowAdapter(screen, new ArrayList<>(Arrays.asList(
                new Row(1, "first"), new Row(0, null), new Row(1, "second"), new Row(9, null)))));
        // A 4000 px height leaves room for all four rows, so each adapter position gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        assertEquals(4, list.getChildCount());
        assertEquals("second", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_privacy_title)).getText());
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof EmptyViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof EmptyViewHolder);
    }
}
