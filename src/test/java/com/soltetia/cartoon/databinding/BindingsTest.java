/*
 * Inflates several generated view bindings under Robolectric and checks that their fields reach
 * views in the inflated tree, including included layouts, a nested binding, a refresh layout
 * around its list and a dialog's edit field. setUp runs before every test, so Fresco is
 * initialized and the inflater is themed before any layout with drawee views is inflated.
 */
package com.soltetia.cartoon.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltetia.cartoon.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The view bindings inflate their layouts through their own inflate() and find every view they bind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        // Wrapping the application in AppTheme gives the inflated views the app's theme to resolve
        // their style attributes against.
        inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
    }

    @Test
    public void screenWithIncludedBindings() {
        ActivityHomeMangaMoreBinding b = ActivityHomeMangaMoreBinding.inflate(inflater);
        // An included layout's binding root must be a direct child of the screen's root view, so
        // both includes are checked against the same parent.
        assertSame(b.getRoot(), b.icTitle.getRoot().getParent());
        assertSame(b.getRoot(), b.viewRequestError.getRoot().getParent());
    }

    @Test
    public void listItemWithDraweesAndNestedBindings() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // With attachToParent true the root is added to the frame, which is why the frame then
        // holds exactly one child and that child is the binding root.
        DSectionListviewItemBinding b = DSectionListviewItemBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
        assertSame(b.getRoot(), parent.getChildAt(0));
        assertTrue(b.vCostLayout.getRoot().getParent() != null);
    }

    @Test
    public void screenWithRefreshLayoutAndDialog() {
        ActivityMyRewardBinding reward = ActivityMyRewardBinding.inflate(inflater);
        assertTrue(reward.refreshLayout instanceof SmartRefreshLayout);
        // The list must be the refresh layout's direct child, not merely somewhere inside the
        // screen.
        assertSame(reward.refreshLayout, reward.recyclerView.getParent());
        AdminDialogDelPushBinding dialog = AdminDialogDelPushBinding.inflate(inflater);
        assertEquals(R.id.et_content, dialog.etContent.getId());
    }
}
