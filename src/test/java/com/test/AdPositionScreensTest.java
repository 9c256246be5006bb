/*
 * Checks the debug ad-position screens end to end. ModificationActivity's include and exclude
 * buttons start AdPositionActivity, where entries are added, checked, saved and then shown by the
 * main screen when it restarts. An own-ad request through AdNetworkResp then goes to the stub
 * server, whose count of returned ads shows whether the saved lists filtered that position's DSP.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.base.common.arch.http.HttpRequestManagerTest;
import com.dorvabex.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.AdHandlers;
import stubs.StubServer;

/**
 * The debug ad-position screens: ModificationActivity opens AdPositionActivity for each list, and
 * what is checked there filters the DSPs of the next own-ad request (the stub server honours it).
 */
@RunWith(RobolectricTestRunner.class)
public class AdPositionScreensTest {

    StubServer server;
    String oldServer;
    ActivityController<ModificationActivity> main;
    ActivityController<AdPositionActivity> editor;

    @Before
    public void setUp() throws Exception {
        // Saves "app.server" so tearDown can restore it after the stub server has run.
        oldServer = System.getProperty("app.server");
        server = StubServer.startForApp();
        main = Robolectric.buildActivity(ModificationActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperty("app.server", oldServer);
    }

    /** Taps the list's button and opens the editor it starts, the main screen stopped behind it. */
    AdPositionActivity open(int button) {
        main.get().findViewById(button).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is stopped as it would be behind the editor, so save can restart it and
        // make it read the lists again.
        main.pause().stop();
        editor = Robolectric.buildActivity(AdPositionActivity.class, intent).setup();
        return editor.get();
    }

    void add(AdPositionActivity editor, String code, String value) {
        // Picks a code by its index in editor.codes; the value may be left empty.
        editor.codeSpinner.setSelection(editor.codes.indexOf(code));
        editor.valueInput.setText(value);
        editor.findViewById(R.id.bt_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves, and shows the main screen again with what it reads. */
    String[] save(AdPositionActivity editor) {
        editor.findViewById(R.id.bt_save).performClick();
        // Restarting the main screen makes it show the saved lists, returned as the include and
        // then the exclude text.
        main.restart().start().resume();
        return new String[]{text(R.id.tv_include_value), text(R.id.tv_exclude_value)};
    }

    String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** How many ads the own ad server gives a position of that kind. */
    Object ads(String position, String kind) throws Exception {
        AdHandlers.setPosition(position, "token", kind);
        List<Object> got = new ArrayList<>();
        // The callback records the number of ads on success or the message on failure, and await
        // waits for that single entry.
        AdNetworkResp.requestBoringAdWithIds(position, "token", null, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
            public void onSuccess(AdDataResult<List<AdData>> result) { got.add(result.getData().size()); }
            public void onFail(int code, String message) { got.add(message); }
        });
        return HttpRequestManagerTest.await(got);
    }

    @Test
    public void checkedPositionsAreSavedAndFilterTheNextAdRequest() throws Exception {
        AdPositionActivity include = open(R.id.bt_include_add);
        add(include, "gdt", "10");
        add(include, "toutiao", "");
        add(include, "admob", "");
        include.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The main screen lists toutiao and gdt with its value 10, and admob is missing. The
        // exclude list, still empty, reads "Add positions".
        assertEquals("[toutiao,gdt.10, Add positions]", Arrays.toString(save(include)));

        AdPositionActivity exclude = open(R.id.bt_exclude_add);
        add(exclude, "toutiao", "");
        assertEquals("toutiao", save(exclude)[1]);
        main.pause().stop();
        // gdt is included, so it gets an ad; toutiao is excluded and api is not in the include
        // list, so both get none.
        assertEquals(1, ads("9201", "gdt"));
        assertEquals(0, ads("9202", "toutiao"));
        assertEquals(0, ads("9203", "api"));
    }

    @Test
    public void reopenedListKeepsItsEntriesOnceAndAnEmptiedListStopsFiltering() throws Exception {
        // Seeds the exclude list directly with one checked gdt entry, in the stored form the
        // editor reads.
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit()
                .putString(AdPositionActivity.AD_POSITION_EXCLUDE, "[{code:'gdt', checked:true}]").apply();
        main.pause().stop().restart().start().resume();
        AdPositionActivity exclude = open(R.id.bt_exclude_add);
        assertEquals(0, ads("9301", "gdt"));

        // Pausing and resuming the editor must not load the stored entry a second time.
        editor.pause().resume();
        assertEquals(1, exclude.positions.size());
        exclude.findViewById(R.id.bt_delete).performClick();
        // Deleting the only entry leaves the exclude list empty, so gdt gets its ad again.
        assertEquals("Add positions", save(exclude)[1]);
        main.pause().stop();
        assertEquals(1, ads("9302", "gdt"));
    }
}
