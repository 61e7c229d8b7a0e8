/*
 * Lists the action packs and actions linked to one resource, read from the local SQLite database
 * by either a content id or a template id, and navigates to them when a row is tapped. getInstance
 * stores the two ids as arguments, onCreate sizes shared static dimensions from the screen, and
 * onCreateView runs the query, then shows either the list or an info message and attaches one of
 * two cursor adapters. A tapped row calls openOverview and then pushActionDetail, which builds the
 * back stack according to what the container holds. onPause reports the time spent, and
 * onDestroyView closes the adapters' cursors.
 */
package com.ralnevan.acto.ui.my_resources;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevan.acto.R;
import com.ralnevan.acto.constants.GlobalConstants;
import com.ralnevan.acto.data.api.BackendManager;
import com.ralnevan.acto.data.api.SimpleCallbackObject;
import com.ralnevan.acto.databinding.FragmentResourceToLessonBinding;
import com.ralnevan.acto.databinding.ItemResourceToLessonBinding;
import com.ralnevan.acto.ui.action_pack.MyActionPackFragment;
import com.ralnevan.acto.ui.action_pack_detail.OverviewFragment;
import com.ralnevan.acto.ui.action_pack_lesson_detail.ActionDetailFragment;
import com.ralnevan.acto.util.advancedcontroller.BaseDeepFragment;
import com.ralnevan.acto.util.sensor.FullScreenRotationSensor;
import com.ralnevan.acto.util.view.fragment.FragmentAnimation;

public class MyResourceToLessonFragment extends BaseDeepFragment {

    /**
     * Static, so the sizes computed in onCreate are shared by every instance and are overwritten
     * each time a new instance is created.
     */
    public static int dpSetDimensionInPx;
    public static int dpSetMarginsInPx;
    private FragmentResourceToLessonBinding binding;
    private int contentId;
    private int actionContentTempId;
    private ActionContentCursorAdapter actionContentCursorAdapter;
    private ActionContentTemplateCursorAdapter actionContentTemplateCursorAdapter;
    /**
     * Opened through BackendManager when the fragment is constructed and shared by both query
     * methods and both adapters.
     */
    private SQLiteDatabase db = BackendManager.getInstance().openDatabase();
    /**
     * Holds the text of the most recent query built by either cursor method.
     */
    private String mCurrentQueryString = "";

    public MyResourceToLessonFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Each id is read back in onCreateView, and passing 0 for an id skips its query entirely.
     */
    public static MyResourceToLessonFragment getInstance(int contentId, int actionContentTempId) {

        Bundle b = new Bundle();
        b.putInt("content_id", contentId);
        b.putInt("action_content_template_id", actionContentTempId);
        MyResourceToLessonFragment f = new MyResourceToLessonFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.resource_to_link);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // set dp set dimension
        DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
        // These are raw pixel counts, not dp.
        float displayWidthInPx = metrics.widthPixels;
        float displayHeightInPx = metrics.heightPixels;
        // The item side is the smallest of width/2.7, 225 dp converted to pixels, and height/3.
        // For example, a 1080x1920 screen at density 3 gives min(400, min(675, 640)) = 400 px.
        float desiredDimensionWithDensity = 225.0f * metrics.density;
        double dpSetDimension = Math.min((displayWidthInPx / 2.7),
                Math.min(desiredDimensionWithDensity, displayHeightInPx / (float) 3));
        dpSetDimensionInPx = (int) dpSetDimension;


        // set dp set margins
        float pixelsToDpsInMargin = metrics.density;
        // Margins are 2.5% of the side, truncated to an int, so a 400 px side gives 10 px.
        dpSetMarginsInPx = (int) (dpSetDimensionInPx * 0.025);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentResourceToLessonBinding.inflate(inflater,null,false);
        showActionBar();


        Bundle b = requireArguments();
        contentId = b.getInt("content_id");
        actionContentTempId = b.getInt("action_content_template_id");

        // When both ids are non-zero, both blocks run, and the template block comes second, so it
        // decides which adapter and which visibility stay on screen.
        if (contentId != 0) {

            // The row count is checked on this cursor. An empty result closes the cursor and swaps
            // the list for the link info text.
            Cursor cursor = getActionContentCursor(contentId, db);
            if (cursor.getCount() <1)
            {
                cursor.close();
                binding.resourceList.setVisibility(View.GONE);
                binding.txtLinkInfo.setVisibility(View.VISIBLE);
                binding.txtLinkInfo.setText(getResources().getString(R.string.link_info));
            }
            else {

                // The adapter's constructor runs the same query a second time. changeCursor then
                // swaps in the counted cursor and closes the constructor's cursor, leaving one
                // cursor open per adapter.
                actionContentCursorAdapter = new ActionContentCursorAdapter();
                actionContentCursorAdapter.changeCursor(cursor);
                binding.resourceList.setAdapter(actionContentCursorAdapter);
            }
        }

        if (actionContentTempId != 0)
        {
            Cursor cursor = getActionContentTemplateCursor(actionContentTempId, db);
            if (cursor.getCount() <1)
            {
                cursor.close();
                binding.resourceList.setVisibility(View.GONE);
                binding.txtLinkInfo.setVisibility(View.VISIBLE);
                binding.txtLinkInfo.setText(getResources().getString(R.string.link_info));
            }
            else {

                actionContentTemplateCursorAdapter = new ActionContentTemplateCursorAdapter();
                actionContentTemplateCursorAdapter.changeCursor(cursor);
                binding.resourceList.setAdapter(actionContentTemplateCursorAdapter);
                binding.resourceList.setVisibility(View.VISIBLE);
                binding.txtLinkInfo.setVisibility(View.GONE);
            }
        }

        return binding.getRoot();
    }

    private Cursor getActionContentCursor(int contentId, SQLiteDatabase db) {

        // The pack id is aliased to _id because CursorAdapter needs a column with that name. The
        // result has one row per action whose ActionContent row has the given content id, and the
        // inner joins drop rows without a matching action or pack.
        String query = " SELECT ActionPack.action_pack_id as _id ," +
                "ActionPack.user_action_pack_download_id," +
                "ActionPack.action_pack_name,Actions.action_id," +
                "Actions.action_name " +
                "FROM ActionContent " +
                "JOIN Actions ON ActionContent.action_id = Actions.action_id " +
                "JOIN ActionPack ON Actions.action_pack_id = ActionPack.action_pack_id " +
                "WHERE ActionContent.content_id = " + contentId;
        mCurrentQueryString = query;
        return db.rawQuery(query, null);
    }

    private Cursor getActionContentTemplateCursor(int actionContentTemplateId, SQLiteDatabase db) {

        // Returns the same columns as getActionContentCursor. It starts from the
        // CollectionResource row whose _id is the template id and goes through the ActionContent
        // rows that point to it via action_content_template_id.
        String query = " SELECT ActionPack.action_pack_id as _id ," +
                "ActionPack.user_action_pack_download_id," +
                "ActionPack.action_pack_name," +
                "Actions.action_id," +
                "Actions.action_name " +
                "FROM CollectionResource " +
                "JOIN ActionContent ON ActionContent.action_content_template_id = CollectionResource._id " +
                "JOIN Actions ON ActionContent.action_id = Actions.action_id " +
                "JOIN ActionPack ON Actions.action_pack_id = ActionPack.action_pack_id " +
                "WHERE CollectionResource._id = " + actionContentTemplateId;

        mCurrentQueryString = query;
        return db.rawQuery(query, null);
    }

    /**
     * Nothing happens once the activity state is saved, because committing then would throw
     * IllegalStateException. Otherwise the overview replaces the container and the previous screen
     * goes on the back stack.
     */
    public void openOverview(int action_pack_id, int user_action_pack_download_id){
        OverviewFragment overviewFragment;
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            overviewFragment = OverviewFragment.getInstance(action_pack_id, user_action_pack_download_id);
            FragmentTransaction transaction = FragmentAnimation.transactionWithAnimation(
                    fragmentManager
            );
            transaction.replace(R.id.container,
                    overviewFragment);
            transaction.addToBackStack(null)
                    .commit();
        }
    }

    /**
     * The path is chosen by the fragment currently in the container. Because commit only schedules
     * a transaction, the overview committed just before by openOverview has not run yet when this
     * check is made.
     */
    public void pushActionDetail(int actionId, int download) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.container);
        ActionDetailFragment actionDetailFragment = ActionDetailFragment.getInstance(actionId, download);
        FragmentTransaction transaction;
        if (!fragmentManager.isStateSaved()) {
            // From a pack list, the pack id is looked up in Actions and an overview is pushed
            // under the detail, so Back lands on the overview first. If no Actions row matches,
            // nothing is pushed and the cursor is still closed.
            if (currentFragment instanceof MyActionPackFragment) {
                SQLiteDatabase database = BackendManager.getInstance().openDatabase();
                Cursor q = database.query("Actions", new String[]{"action_pack_id"}, "action_id = " + actionId, null, null, null, null);
                if (q.getCount() != 0) {
                    q.moveToFirst();
                    int action_pack_id = q.getInt(q.getColumnIndex("action_pack_id"));
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, OverviewFragment.getInstance(action_pack_id, download))
                            .addToBackStack("overview")
                            .setReorderingAllowed(true)
                            .commit();
                    transaction = FragmentAnimation.transactionWithAnimation(fragmentManager)
                            .replace(R.id.container, actionDetailFragment);
                    transaction.addToBackStack("actionDetail");
                    transaction.setReorderingAllowed(true);
                    transaction.commit();
                }
                q.close();
            } else if (currentFragment instanceof OverviewFragment) {
                transaction = FragmentAnimation.transactionWithAnimation(fragmentManager)
                        .replace(R.id.container, actionDetailFragment);
                transaction.addToBackStack("actionDetail");
                transaction.setReorderingAllowed(true);
                transaction.commit();
            } else if (fragmentManager.getBackStackEntryCount() == 0) {
                SQLiteDatabase database = BackendManager.getInstance().openDatabase();
                Cursor q = database.query("Actions", new String[]{"action_pack_id"}, "action_id = " + actionId, null, null, null, null);
                if (q.getCount() != 0) {
                    try {
                        q.moveToFirst();
                        int action_pack_id = q.getInt(q.getColumnIndex("action_pack_id"));
                        fragmentManager.beginTransaction()
                                .replace(R.id.container, new MyActionPackFragment(null))
                                .addToBackStack("myActionPacks")
                                .setReorderingAllowed(true)
                                .commit();
                        fragmentManager.beginTransaction()
                                .replace(R.id.container, OverviewFragment.getInstance(action_pack_id, download))
                                .addToBackStack("overview")
                                .setReorderingAllowed(true)
                                .commit();
                        transaction = FragmentAnimation.transactionWithAnimation(fragmentManager)
                                .replace(R.id.container, actionDetailFragment);
                        transaction.addToBackStack("actionDetail");
                        transaction.setReorderingAllowed(true);
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                q.close();
            } else {
                transaction = FragmentAnimation.transactionWithAnimation(fragmentManager)
                        .replace(R.id.container, actionDetailFragment);
                transaction.addToBackStack("actionDetail");
                transaction.setReorderingAllowed(true);
                transaction.commit();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the time spent on this page asynchronously, then zeroes the timer fields so a
        // later pause starts from a fresh count.
        BackendManager.getInstance().postUserSession(getActivity(), GlobalConstants.MY_RESOURCES_LESSON_PAGE_ID,
                "My Resources Lesson page", timeSpent).enqueue(new SimpleCallbackObject());
        startTime = null;
        timeSpent = 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FullScreenRotationSensor.release();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        // changeCursor(null) closes each adapter's current cursor, so no query result outlives the
        // view. The adapters stay in place and are replaced on the next onCreateView.
        binding=null;
        if (actionContentCursorAdapter != null) {
            actionContentCursorAdapter.changeCursor(null);
        }
        if (actionContentTemplateCursorAdapter != null) {
            actionContentTemplateCursorAdapter.changeCursor(null);
        }
        super.onDestroyView();
    }

    /**
     * Binds rows from the content-id query. Both adapters bind the same columns to the same item
     * layout and differ only in which query their constructor runs.
     */
    private  class ActionContentCursorAdapter extends CursorAdapter {

        private ActionContentCursorAdapter(){
            super(getActivity(), getActionContentCursor(contentId, db), false);
        }
        @Override
        public View newView(final Context context, Cursor cursor, ViewGroup parent) {
            return ItemResourceToLessonBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
        }

        @Override
        public void bindView(View view, final Context context, Cursor cursor) {
            final ItemResourceToLessonBinding binding = ItemResourceToLessonBinding.bind(view);
            final int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            final int userActionPackDownloadId = cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id"));
            final int actionId = cursor.getInt(cursor.getColumnIndex("action_id"));
            String actionPackName = cursor.getString(cursor.getColumnIndex("action_pack_name"));
            String actionName = cursor.getString(cursor.getColumnIndex("action_name"));
            // Rows are numbered from 1, so position 0 shows "1". The pack name is given a leading
            // space.
            binding.txtItemCount.setText("" + (cursor.getPosition() + 1));
            binding.txtActionPackName.setText(" " + actionPackName);
            binding.txtActionName.setText(actionName);
            // The ids are captured as finals when the row is bound, so a tap uses that row's
            // values even after the cursor has moved on.
            binding.itemLinkLayout.setOnClickListener(view1 -> {
                openOverview(_id, userActionPackDownloadId);
                pushActionDetail(actionId, userActionPackDownloadId);
            });
        }
    }
    /**
     * Binds rows from the template-id query, using the same columns and the same tap behaviour as
     * ActionContentCursorAdapter.
     */
    private  class ActionContentTemplateCursorAdapter extends CursorAdapter{


        private ActionContentTemplateCursorAdapter(){
            super(getActivity(), getActionContentTemplateCursor(actionContentTempId, db), false);
        }
        @Override
        public View newView(final Context context, Cursor cursor, ViewGroup parent) {
            return ItemResourceToLessonBinding.inflate(LayoutInflater.from(context), parent,false).getRoot();
        }
        @Override
        public void bindView(View view, final Context context, Cursor cursor) {
            final ItemResourceToLessonBinding binding = ItemResourceToLessonBinding.bind(view);
            final int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            final int userActionPackDownloadId = cursor.getInt(cursor.getColumnIndex("user_action_pack_download_id"));
            final int actionId = cursor.getInt(cursor.getColumnIndex("action_id"));
            String actionPackName = cursor.getString(cursor.getColumnIndex("action_pack_name"));
            String actionName = cursor.getString(cursor.getColumnIndex("action_name"));
            binding.txtItemCount.setText("" + (cursor.getPosition() + 1));
            binding.txtActionPackName.setText(" " + actionPackName);
            binding.txtActionName.setText(actionName);
            // A tap follows the same order here: the overview first, then the action detail, with
            // the ids captured at bind time.
            binding.itemLinkLayout.setOnClickListener(view1 -> {
                openOverview(_id, userActionPackDownloadId);
                MyResourceToLessonFragment.this.pushActionDetail(actionId, userActionPackDownloadId);
            });
        }
    }

}
