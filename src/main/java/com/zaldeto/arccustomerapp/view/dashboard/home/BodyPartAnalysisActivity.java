/*
 * Shows a customer's workout or cardio report, chosen by the "screen" intent extra, as a pie chart
 * of body parts, four total cards and a list. onCreate binds the views and asks ReportPresenter
 * for the report. The report comes back through the EventBus handler
 * onSuccessEvent(WorkoutReportDO), which keeps only body parts with sessions, sums their figures,
 * colours and draws the slices, and calls updateStats(true, 0) to show the totals. updateStats,
 * also reachable through onBodyPartSelected, shows one body part's figures and, on the workout
 * screen, asks for page 1 of its exercise graphs; later pages come from the scroll listener and
 * are appended in onSuccessEvent(WorkoutVolumeGraphDO). The filter dialog and the reset link
 * change fromDate and toDate and reload the report.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.profile.DetailedStatsActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.snackbar.Snackbar;
import com.ydl.takecharge.R;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.main.mvp.report.presenter.ReportPresenter;
import app.ui.helpers.AppPrefs;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ErrorLogger;
import app.core.main.view.dashboard.filter.FilterDialogFragment;
import app.home.BodyPartChartListener;
import app.dashboard.home.feature.BodyPartAdapter;
import app.dashboard.home.feature.VolumeGraphAdapter;

/**
 * Acts as its own click listener, as the filter dialog's listener and as the ReportPresenter view;
 * every presenter here is created with this activity and discarded after one call.
 */
public class BodyPartAnalysisActivity extends AppCompatActivity implements View.OnClickListener, FilterDialogFragment.FilterListener, ReportPresenter.ReportView {

    public RelativeLayout mainContainer;
    public NestedScrollView dataScrollView;
    public TextView headerText;
    public RelativeLayout resetFilterLayout;
    public TextView selectFilterText;
    public TextView resetText;

    public PieChart pieChart;
    public LinearLayout totalCountLayout;
    public CardView totalWorkoutCard;
    public LinearLayout totalWorkoutLayout;
    public TextView totalWorkoutText;
    public TextView totalWorkoutLabel;

    public CardView totalSetsCard;
    public LinearLayout totalSetsLayout;
    public TextView totalSetsText;
    public TextView totalSetsLabel;

    public CardView totalRepsCard;
    public LinearLayout totalRepsLayout;
    public TextView totalRepsText;
    public TextView totalRepsLabel;

    public CardView totalVolumeCard;
    public LinearLayout totalVolumeLayout;
    public TextView totalVolumeText;
    public TextView totalVolumeLabel;

    public RecyclerView bodyPartList;
    public TextView errorText;
    public LinearLayout emptyLayout;
    public RelativeLayout navBarLayout;
    public ImageButton backButton;
    public ImageView filterButton;

    public RecyclerView graphList;
    public TextView graphEmptyText;
    public View graphView;
    public VolumeGraphAdapter graphAdapter;
    public LinearLayoutManager layoutManager;
    public WorkoutVolumeGraphDO volumeGraphData;
    public TextView graphHeaderText;

    /**
     * customerUserId is replaced in onCreate by the intent extra. fromDate and toDate start empty,
     * return to empty on reset, and are passed as they are to every report fetch.
     */
    public String customerUserId = "", fromDate = "", toDate = "", screenName;
    public boolean filterApplied = false;
    /**
     * Sums over the kept body parts, rebuilt on each report. They are floats, so String.valueOf
     * shows 120 reps as "120.0".
     */
    public float totalReps = 0, totalSets = 0, totalVolume = 0;
    public int totalSessions = 0;

    public List<WorkoutReportDO.BodyPartSession> bodyPartSessions = new ArrayList<>();
    /**
     * bodyPartNames, sessionCounts, colorCodes and pieEntries are parallel lists: position i in
     * each matches sessionsWithData.get(i), apart from the one placeholder slice added when a
     * report has no body part with sessions.
     */
    public ArrayList bodyPartNames = new ArrayList<>();
    public List<Integer> sessionCounts = new ArrayList<>();
    public ArrayList colorCodes = new ArrayList<>();
    public ArrayList pieEntries = new ArrayList<>();
    /**
     * Body parts whose session count is above zero, in server order. Slice i, adapter row i and
     * selectedIndex i all refer to sessionsWithData.get(i).
     */
    public ArrayList<WorkoutReportDO.BodyPartSession> sessionsWithData = new ArrayList<>();

    private ArrayList<Integer> colors = new ArrayList<>();

    /**
     * Passed to BodyPartAdapter with each report; nothing in this class changes it from "Total".
     */
    public String selectedPeriod = "Total";

    public List<String> periodOptions = new ArrayList<>();
    /**
     * Empty while the totals are shown; otherwise the decimal string of the selected position in
     * sessionsWithData, parsed back by the click handler and the scroll listener.
     */
    public String selectedIndex = "";
    /**
     * Page 1 replaces the graph list, and later pages append. The scroll listener below fetches
     * the next page while fewer graphs than graphTotalCount are loaded; a slice selection starts
     * again at page 1.
     */
    public int graphPage = 1;
    /** The number of graphs the server reports for the selected body part; 0 in the totals view. */
    public int graphTotalCount = 0;


    /**
     * Fills the four cards with either the report totals (total true) or the figures of
     * sessionsWithData.get(index), using labels and units chosen by the screen extra. Any
     * exception, such as an index outside sessionsWithData or a missing screen extra, is logged
     * and leaves the cards partly updated.
     */
    public final void updateStats(boolean total, int index) {
        try {
            if (getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                totalWorkoutLabel.setText("Total Workout");
                totalSetsLabel.setText("Total Sets");
                totalRepsLabel.setText("Total Reps");
                totalVolumeLabel.setText("Total Volume");
                if (total) {
                    // Clearing selectedIndex makes a tap on the workout card ask for
                    // TOTAL_CHECKINS. Zeroing graphTotalCount stops the scroll listener from
                    // paging graphs of the earlier selection.
                    selectedIndex = "";
                    totalRepsText.setText(String.valueOf(totalReps));
                    totalSetsText.setText(String.valueOf(totalSets));
                    totalVolumeText.setText(String.valueOf(totalVolume) + " Kg");
                    totalWorkoutText.setText(String.valueOf(totalSessions));
                    pieChart.setCenterText("");
                    graphHeaderText.setText("");
                    volumeGraphs.clear();
                    graphTotalCount = 0;
                    graphAdapter.notifyDataSetChanged();

                    AppUtils.hideViews(graphHeaderText, graphList);
                    AppUtils.hideViews(graphEmptyText);
                } else {
                    WorkoutReportDO.BodyPartSession bodyPartSession = sessionsWithData.get(index);
                    // Stored before the graph request so that the scroll listener can find the
                    // same body part when it fetches later pages.
                    selectedIndex = index + "";
                    // With a null or blank id no graph request is made, and the graph views keep
                    // whatever they showed before.
                    if (bodyPartSession.getBodyPartId() != null && !bodyPartSession.getBodyPartId().trim().equalsIgnoreCase("")) {
                        // The page goes back to 1 before the fetch, so the response handler
                        // replaces the graph list instead of appending to it.
                        graphPage = 1;
                        graphTotalCount = 0;
                        new ReportPresenter(this).fetchVolumeGraphs(bodyPartSession.getBodyPartId(), graphPage, customerUserId);
                    }


                    // Each missing figure is shown as "0"; volume also gets the " Kg" suffix, so
                    // 450.5 shows as "450.5 Kg".
                    if (bodyPartSession.getTotalReps() != null) {
                        totalRepsText.setText(String.valueOf(bodyPartSession.getTotalReps()));
                    } else {
                        totalRepsText.setText(String.valueOf("0"));
                    }
                    if (bodyPartSession.getTotalSets() != null) {
                        totalSetsText.setText(String.valueOf(bodyPartSession.getTotalSets()));
                    } else {
                        totalSetsText.setText(String.valueOf("0"));
                    }
                    if (bodyPartSession.getTotalVolume() != null) {
                        totalVolumeText.setText(String.valueOf(bodyPartSession.getTotalVolume() +
                                " Kg"));
                    } else {
                        totalVolumeText.setText("0 Kg");
                    }
                    if (bodyPartSession.getCustomerSessions() != null) {
                        totalWorkoutText.setText(String.valueOf(bodyPartSession.getCustomerSessions()));
                    } else {
                        totalWorkoutText.setText(String.valueOf("0"));
                    }
                    pieChart.setCenterText(bodyPartSession.getBodyPartName());

                    customerUserId.equalsIgnoreCase(AppPrefs.getInstance().getString(AppPrefs.USER_ID, ""));

                }
            } else if (getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                totalWorkoutLabel.setText("Total Sessions");
                totalSetsLabel.setText("Calories Burned");
                totalRepsLabel.setText("Total Time");
                totalVolumeLabel.setText("Total Distance");

                // The graph views are hidden on every cardio call, so no exercise graphs appear on
                // this screen.
                AppUtils.hideViews(graphView, graphList, graphEmptyText, graphHeaderText);

                if (total) {
                    // The cardio screen reuses the reps, sets and volume sums for time, calories
                    // and distance, so a totalReps of 1.5 shows as "1.5 hr".
                    totalRepsText.setText(String.valueOf(totalReps) + " hr");
                    totalSetsText.setText(String.valueOf(totalSets) + " kcal");
                    totalVolumeText.setText(String.valueOf(totalVolume) + " km");
                    totalWorkoutText.setText(String.valueOf(totalSessions));
                    pieChart.setCenterText("");

                } else {
                    // Unlike the workout branch, this branch neither stores selectedIndex nor asks
                    // for graphs.
                    WorkoutReportDO.BodyPartSession bodyPartSession = sessionsWithData.get(index);
                    if (bodyPartSession.getTotalReps() != null) {
                        totalRepsText.setText(String.valueOf(bodyPartSession.getTotalReps() + " hr"));
                    } else {
                        totalRepsText.setText(String.valueOf("0 hr"));
                    }

                    if (bodyPartSession.getTotalSets() != null) {
                        totalSetsText.setText(String.valueOf(bodyPartSession.getTotalSets() + " kcal"));
                    } else {
                        totalSetsText.setText(String.valueOf("0 kcal"));
                    }

                    if (bodyPartSession.getTotalVolume() != null) {
                        totalVolumeText.setText(String.valueOf(bodyPartSession.getTotalVolume() +
                                " Km"));
                    } else {
                        totalVolumeText.setText("0 km");
                    }

                    if (bodyPartSession.getCustomerSessions() != null) {
                        totalWorkoutText.setText(String.valueOf(bodyPartSession.getCustomerSessions()));
                    } else {
                        totalWorkoutText.setText(String.valueOf("0"));
                    }

                    pieChart.setCenterText(bodyPartSession.getBodyPartName());
                }
            }
        } catch (Exception e) {
           ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.filterBtn:
                FilterDialogFragment fragment = new FilterDialogFragment();
                fragment.show(getSupportFragmentManager(), "");
                break;
            // Opens detailed stats only on the workout screen and only when the trimmed USER_ID in
            // AppPrefs equals customerUserId, ignoring case. The sets, reps and volume cards are
            // also given this listener but have no case here, so tapping them does nothing.
            case R.id.totalWorkoutCV:
                if (AppPrefs.getInstance().getString(AppPrefs.USER_ID, "").trim().equalsIgnoreCase(customerUserId) &&
                        screenName.trim().equalsIgnoreCase("wtAnalysis")) {
                    Intent intent = new Intent(this, DetailedStatsActivity.class);
                    if (selectedIndex.equals("")) {
                        intent.putExtra("type", "TOTAL_CHECKINS");
                    } else {
                        // selectedIndex is only written by updateStats, once its lookup in the
                        // current sessionsWithData has passed. Every workout report load calls
                        // updateStats(true, 0), which clears it, so a stale index from an earlier
                        // report, or the placeholder slice of an empty one, never reaches this
                        // lookup.
                        int index = Integer.parseInt(selectedIndex);
                        intent.putExtra("bodyPartId", sessionsWithData.get(index).getBodyPartId());
                        intent.putExtra("displayName", sessionsWithData.get(index).getBodyPartName());
                    }
                    startActivity(intent);
                }
                break;
            // Clears the date filter and the chart highlight, then reloads the report. The
            // reloaded report calls updateStats(true, 0), which resets the selection and graph
            // state.
            case R.id.txtReset:
                fromDate = "";
                toDate = "";
                filterApplied = false;
                pieChart.highlightValues(null);
                if (getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                    headerText.setText("Workout Analysis");
                    new ReportPresenter(BodyPartAnalysisActivity.this).fetchWorkoutReport(fromDate, toDate, customerUserId);
                    // The wait dialog is dismissed by onSuccessEvent(WorkoutReportDO), or by
                    // onErrorEvent when the error names this class.
                    AppUtils.showWaitDialog(this);
                    volumeGraphs.clear();
                    graphAdapter.notifyDataSetChanged();
                    AppUtils.hideViews(graphList, graphEmptyText, graphHeaderText);
                } else if (getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                    headerText.setText("Cardio Analysis");
                    new ReportPresenter(BodyPartAnalysisActivity.this).fetchCardioReport(fromDate, toDate, customerUserId);
                    AppUtils.showWaitDialog(this);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is set
        // before setContentView.
        if (AppApplication.secureScreenEnabled)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_body_part_analysis);

        mainContainer = findViewById(R.id.mainContainer);
        dataScrollView = findViewById(R.id.dataLayout);
        headerText = findViewById(R.id.newbodyPartLayoutHeader);
        resetFilterLayout = findViewById(R.id.resetFilterRelative);
        selectFilterText = findViewById(R.id.txtSelectFilter);
        resetText = findViewById(R.id.txtReset);
        pieChart = findViewById(R.id.piechart);
        totalCountLayout = findViewById(R.id.linearTotalCount);
        totalWorkoutCard = findViewById(R.id.totalWorkoutCV);
        totalWorkoutLayout = findViewById(R.id.linearTotalWorkout);
        totalWorkoutText = findViewById(R.id.txtTotalWorkout);
        totalWorkoutLabel = findViewById(R.id.lblTotalorkout);

        totalSetsCard = findViewById(R.id.totalSetsCV);
        totalSetsLayout = findViewById(R.id.linearTotalSets);
        totalSetsText = findViewById(R.id.txtTotalSets);
        totalSetsLabel = findViewById(R.id.lblTotalSets);

        totalRepsCard = findViewById(R.id.totalRepsCV);
        totalRepsLayout = findViewById(R.id.linearTotalReps);
        totalRepsText = findViewById(R.id.txtTotalReps);
        totalRepsLabel = findViewById(R.id.lblTotalReps);

        totalVolumeCard = findViewById(R.id.totalVolumeCV);
        totalVolumeLayout = findViewById(R.id.linearTotalVolume);
        totalVolumeText = findViewById(R.id.txtTotalVolume);
        totalVolumeLabel = findViewById(R.id.lblTotalVolume);

        bodyPartList = findViewById(R.id.bodyPartRV);
        errorText = findViewById(R.id.errorTxt);
        emptyLayout = findViewById(R.id.emptyLayout);
        navBarLayout = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backBtn);
        filterButton = findViewById(R.id.filterBtn);
        graphList = findViewById(R.id.graphRV);
        graphEmptyText = findViewById(R.id.graphNoLblTxt);
        graphView = findViewById(R.id.graphView);
        graphHeaderText = findViewById(R.id.graphHEaderTxt);

        // This layout manager is replaced further down by the one stored in layoutManager, and
        // that is the one the scroll listener reads.
        graphList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        graphList.setNestedScrollingEnabled(false);
        graphList.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        resetText.setOnClickListener(this);
        totalWorkoutCard.setOnClickListener(this);
        totalSetsCard.setOnClickListener(this);
        totalRepsCard.setOnClickListener(this);
        totalVolumeCard.setOnClickListener(this);

        // Everything but the graph list and its header stays hidden until a report arrives and
        // onSuccessEvent(WorkoutReportDO) shows the views it needs.
        AppUtils.hideViews(emptyLayout, navBarLayout, filterButton, headerText, resetFilterLayout, totalCountLayout, bodyPartList, errorText, pieChart, graphEmptyText);

        if (filterApplied) {
            AppUtils.showViews(resetFilterLayout);
            filterApplied = true;
            selectFilterText.setText(fromDate + " To " + toDate);
        } else {
            AppUtils.hideViews(resetFilterLayout);
            filterApplied = false;
        }

        // The screen extra decides which report is fetched. A value other than "wtAnalysis" or
        // "cardioAnalysis" leads to no fetch and no wait dialog.
        screenName = getIntent().getStringExtra("screen");
        customerUserId = getIntent().getStringExtra("customerUserId");

        if (getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
            headerText.setText("Workout Analysis");
            new ReportPresenter(BodyPartAnalysisActivity.this).fetchWorkoutReport(fromDate, toDate, customerUserId);
            AppUtils.showWaitDialog(this);
        } else if (getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
            headerText.setText("Cardio Analysis");
            totalWorkoutText.setTextColor(Color.parseColor("#000000"));
            totalWorkoutLabel.setTextColor(Color.parseColor("#000000"));
            totalWorkoutLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            new ReportPresenter(BodyPartAnalysisActivity.this).fetchCardioReport(fromDate, toDate, customerUserId);
            AppUtils.showWaitDialog(this);
        }

        // Filled once per activity; nothing in this class reads the list.
        periodOptions.add("Total");
        periodOptions.add("This Week");
        periodOptions.add("This Month");
        periodOptions.add("Last Week");
        periodOptions.add("Last Month");

        AppUtils.setBoldTypeface(this, headerText, totalSetsLayout, totalWorkoutText, resetText, totalSetsText, totalRepsText,
                totalVolumeText, graphHeaderText);
        AppUtils.setRegularTypeface(this, selectFilterText, graphEmptyText);
        AppUtils.setLightTypeface(this, totalWorkoutLabel, totalSetsLabel, totalRepsLabel, totalVolumeLabel);

        // volumeGraphs is declared further down, but as an initialised field it is already an
        // empty list when onCreate runs.
        graphAdapter = new VolumeGraphAdapter(this, volumeGraphs, (String) pieChart.getCenterText());
        graphList.setAdapter(graphAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        graphList.setLayoutManager(layoutManager);
        graphList.setHasFixedSize(true);
        graphList.setNestedScrollingEnabled(false);

        // Fetches the next graph page of the selected body part once the scroll view reaches its
        // bottom while scrolling down, while fewer graphs than the server's total are loaded
        dataScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The last child holds the content, and the bottom is reached when scrollY is at
                // least the child's height minus the viewport's height. For example, a 3000-pixel
                // child in an 1800-pixel view reaches the bottom at scrollY 1200.
                View view = v.getChildAt(v.getChildCount() - 1);

                if (view != null && scrollY >= view.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {

                    int pastVisiblesItems, visibleItemCount, totalItemCount;

                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();

                    // graphTotalCount is 0 in the totals view and on the cardio screen. The check
                    // therefore never passes there, and selectedIndex is never parsed while it is
                    // empty.
                    if (totalItemCount < graphTotalCount) {
                        // With 25 graphs on the server, 10 loaded, first visible position 0 and 10
                        // laid-out children, 0 + 10 >= 10 holds, and page 2 is requested.
                        if (pastVisiblesItems + visibleItemCount >= totalItemCount) {
                            graphPage++;
                            new ReportPresenter(BodyPartAnalysisActivity.this).fetchVolumeGraphs(
                                    sessionsWithData.get(Integer.parseInt(selectedIndex)).getBodyPartId(), graphPage, customerUserId);
                        }
                    }
                }
            }
        });

    }

    @Subscribe
    public void onSuccessEvent(WorkoutReportDO details) {
        // Dismissed before anything else, so the dialog goes away even if handling the report
        // throws.
        AppUtils.dismissProgress(BodyPartAnalysisActivity.this);
        try {
            AppUtils.showViews(headerText);

            if (filterApplied) {
                AppUtils.showViews(resetFilterLayout);
                filterApplied = true;
                selectFilterText.setText(fromDate + " to " + toDate);
            } else {
                AppUtils.hideViews(resetFilterLayout);
                filterApplied = false;
            }

            // All lists and sums are rebuilt from scratch, so a reload after filtering or reset
            // does not add to the previous report's slices.
            bodyPartSessions.clear();
            pieEntries.clear();
            bodyPartNames.clear();
            sessionCounts.clear();
            colorCodes.clear();
            sessionsWithData.clear();

            totalReps = 0;
            totalSets = 0;
            totalVolume = 0;
            totalSessions = 0;

            if (details.getBodyPartSession().size() > 0) {
                for (int i = 0; i < details.getBodyPartSession().size(); i++) {
                    // Body parts with no sessions are dropped, so positions count only the kept
                    // parts. For server sessions [4, 0, 2], sessionsWithData has two entries, and
                    // the third server entry becomes slice 1.
                    if (details.getBodyPartSession().get(i).getCustomerSessions() > 0) {
                        sessionsWithData.add(details.getBodyPartSession().get(i));

                        if (details.getBodyPartSession().get(i).getTotalReps() != null) {
                            totalReps = totalReps + details.getBodyPartSession().get(i).getTotalReps();
                        }
                        if (details.getBodyPartSession().get(i).getTotalSets() != null) {
                            totalSets = totalSets + details.getBodyPartSession().get(i).getTotalSets();
                        }
                        if (details.getBodyPartSession().get(i).getTotalVolume() != null) {
                            totalVolume = totalVolume + details.getBodyPartSession().get(i).getTotalVolume();
                        }
                        if (Integer.parseInt(String.valueOf(details.getBodyPartSession().get(i).getCustomerSessions())) != 0) {
                            totalSessions = totalSessions + details.getBodyPartSession().get(i).getCustomerSessions();
                        }
                        // The colour comes from the position in the full server list, not from the
                        // position in sessionsWithData, and positions 12 and above reuse the first
                        // colour. In the [4, 0, 2] example, slice 1 gets the colour for position
                        // 2.
                        switch (i) {
                            case 0:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#FF9A88"));
                                break;
                            case 1:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#F27CB3"));
                                break;
                            case 2:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#FF8181"));
                                break;
                            case 3:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#2F4858"));
                                break;
                            case 4:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#62557D"));
                                break;
                            case 5:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#41506E"));
                                break;
                            case 6:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#8881CB"));
                                break;
                            case 7:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#C25E6B"));
                                break;
                            case 8:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#C65261"));
                                break;
                            case 9:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#00D3DC"));
                                break;
                            case 10:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#6064E6"));
                                break;
                            case 11:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#518071"));
                                break;
                            default:
                                details.getBodyPartSession().get(i).setColorCode(Color.parseColor("#FF9A88"));
                        }
                        colorCodes.add(details.getBodyPartSession().get(i).getColorCode());
                        bodyPartNames.add(details.getBodyPartSession().get(i).getBodyPartName());
                        sessionCounts.add(details.getBodyPartSession().get(i).getCustomerSessions());
                    }
                }
            }

            // Each entry's value is the session count and its x index is its position, which
            // matches the name at the same index in bodyPartNames.
            for (int i = 0; i < sessionCounts.size(); i++) {
                pieEntries.add(new Entry(sessionCounts.get(i), i));
            }

            try {
                // With no kept body parts, one placeholder slice with an empty name and a value of
                // 0 is added, so bodyPartNames is not empty when the chart code below runs.
                if (pieEntries.size() == 0) {
                    colorCodes.add(Color.parseColor("#FF9A88"));
                    bodyPartNames.add("");
                    sessionCounts.add(0);
                    pieEntries.add(new Entry(sessionCounts.get(0), 0));
                }
            } catch (Exception e) {
                ErrorLogger.logError(e.getLocalizedMessage());
            }
            try {
                // Shows the new totals and clears the selection and graph state left over from the
                // previous report.
                updateStats(true, 0);
            } catch (Exception e) {
                ErrorLogger.logError(e.getLocalizedMessage());
            }

            // The list rows are built from sessionsWithData, with the same screenName that chooses
            // the labels in updateStats.
            if (sessionsWithData.size() > 0) {
                AppUtils.showViews(mainContainer, navBarLayout, filterButton, pieChart, totalCountLayout, bodyPartList);
                AppUtils.hideViews(pieChart, errorText);

                bodyPartList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                BodyPartAdapter adapter = new BodyPartAdapter(this, sessionsWithData, selectedPeriod, screenName);
                bodyPartList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                AppUtils.hideViews(bodyPartList, errorText);
                AppUtils.showViews(mainContainer, navBarLayout, filterButton, totalCountLayout, pieChart, errorText);
                if (getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                    errorText.setText("No data found for workout analysis");
                    pieChart.setNoDataText("No data found for workout analysis");
                } else if (getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                    errorText.setText("No data found for cardio analysis");
                    pieChart.setNoDataText("No data found for cardio analysis");
                }
            }
            // Sets up and draws the pie from the parallel lists, using bodyPartNames as the x
            // values and colorCodes for the slices in order.
            if (bodyPartNames.size() > 0) {
                AppUtils.showViews(pieChart);
                PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
                pieDataSet.setSliceSpace(0.40f);
                pieDataSet.setColors(colorCodes);
                PieData data = new PieData(bodyPartNames, pieDataSet);
                data.setValueTextSize(14f);
                data.setValueTypeface(Typeface.DEFAULT_BOLD);
                data.setValueTextColor(Color.parseColor("#FFFFFF"));
                pieDataSet.setValueFormatter(valueFormatter);

                pieChart.setCenterText("");
                pieChart.setCenterTextSize(18f);
                pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
                pieChart.setTransparentCircleRadius(0.43f);
                pieChart.setDrawSlicesUnderHole(true);
                // With percent values, each slice shows its share of all sessions, formatted by
                // valueFormatter. Session counts of 3 and 1 show as "75.0%" and "25.0%".
                pieChart.setUsePercentValues(true);
                pieChart.setRotationEnabled(false);
                pieChart.setTransparentCircleRadius(43);
                pieChart.getLegend().setEnabled(false);
                pieChart.setDescription("");

                pieChart.animateXY(1000, 1000);
                // Slice selections go to a BodyPartChartListener built with this activity.
                pieChart.setOnChartValueSelectedListener(new BodyPartChartListener(BodyPartAnalysisActivity.this));
                // The data is set and the chart is invalidated so that it redraws with the new
                // slices.
                pieChart.setData(data);
                pieChart.invalidate();
            } else {
                AppUtils.hideViews(bodyPartList, resetFilterLayout);
                AppUtils.showViews(mainContainer, navBarLayout, filterButton, pieChart, totalCountLayout, errorText);
                // "--" replaces the figures that updateStats wrote just before, and the reset link
                // shows again only when a filter is applied.
                totalRepsText.setText("--");
                totalSetsText.setText("--");
                totalVolumeText.setText("--");
                totalWorkoutText.setText("--");
                if (getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
                    errorText.setText("No data found for workout analysis");
                    pieChart.setNoDataText("No data found for workout analysis");
                } else if (getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
                    errorText.setText("No data found for cardio analysis");
                    pieChart.setNoDataText("No data found for cardio analysis");
                }

                if (filterApplied) {
                    AppUtils.showViews(resetFilterLayout);
                    selectFilterText.setText(fromDate + " to " + toDate);
                } else {
                    AppUtils.hideViews(resetFilterLayout);
                }
            }

            // The list is hidden for any report without kept body parts, whichever chart branch
            // ran.
            if (sessionsWithData.size() == 0) AppUtils.hideViews(bodyPartList);
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Static route into updateStats on the given activity: total true shows the report totals, and
     * otherwise index picks the body part from sessionsWithData.
     */
    public static void onBodyPartSelected(BodyPartAnalysisActivity activity, boolean total, int index, float value) {
        activity.updateStats(total, index);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse error) {
        // The class name on the error decides whether it belongs here; errors for other screens
        // leave the dialog and the screen unchanged.
        if (error.getClassName().equals(BodyPartAnalysisActivity.class.getName())) {
            AppUtils.dismissProgress(BodyPartAnalysisActivity.this);
            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * The remaining ReportView callbacks have empty bodies, so these responses leave this screen
     * unchanged.
     */
    @Override
    public void onSuccessEvent(BaseResponseDO base) {

    }

    @Override
    public void onResponseEvent(BaseResponseDO base) {

    }

    @Override
    public void onSuccessEvent(PhysiotheraphyFormDetailsDO form) {

    }

    @Override
    public void onSuccessEvent(CustomerFormDetailsDO form) {

    }

    @Override
    public void onSuccessEvent(String notes) {

    }

    /**
     * Graphs of the selected body part, built up page by page. The list is cleared in the totals
     * view, on reset, and when page 1 arrives.
     */
    public List<WorkoutVolumeGraphDO.VolumeGraph> volumeGraphs = new ArrayList<>();


    @Override
    public void onSuccessEvent(WorkoutVolumeGraphDO data) {
        try {
            volumeGraphData = data;

            // Only an empty first page shows the empty message. An empty later page falls to the
            // else branch, adds nothing and keeps the list shown.
            if (data.getVolumeGraphs().size() == 0 && graphPage == 1) {
                AppUtils.hideViews(graphList, graphHeaderText);
                AppUtils.showViews(graphEmptyText);
                graphHeaderText.setText("");
                graphEmptyText.setText("No exercise graphs found. Log your sets on check-in to view graphs here.");
            } else {
                AppUtils.hideViews(graphEmptyText);
                AppUtils.showViews(graphList, graphHeaderText);
                graphHeaderText.setText("Exercise max weight graphs");
                // totalCount arrives as a string. A non-numeric value throws
                // NumberFormatException, which the catch below handles by clearing the header and
                // leaving the list as it was. With "25", paging continues while fewer than 25
                // graphs are loaded.
                graphTotalCount = Integer.parseInt(data.getTotalCount());
                if (graphPage == 1) {
                    volumeGraphs.clear();
                }
                volumeGraphs.addAll(data.getVolumeGraphs());
                graphAdapter.notifyDataSetChanged();
            }

            // After 100 ms on the current thread's looper, the outer view scrolls down 200 pixels
            // when the condition holds. findFirstVisibleItemPosition returns -1 when no row is
            // visible, and that makes the condition false.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager.getChildCount() <= layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) {
                        dataScrollView.scrollBy(0, 200);
                    }
                }
            }, 100);

        } catch (Exception e) {
            graphHeaderText.setText("");
            ErrorLogger.logError("graph error " + e.getLocalizedMessage());
        }
    }

    /**
     * Formats slice values with grouping and one decimal place: 33.333 becomes "33.3%" and 1234.56
     * becomes "1,234.6%". A new DecimalFormat is built for each value.
     */
    public ValueFormatter valueFormatter = new ValueFormatter() {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            DecimalFormat format = new DecimalFormat("###,###,##0.0");
            try {
                return format.format(value) + "%";

            } catch (Exception e) {
                return "0%";
            }
        }
    };

    /**
     * Stores the dates and the applied flag chosen in the filter dialog and reloads the report;
     * onSuccessEvent then shows the reset link with "from to to". For an unknown screen the method
     * returns before the wait dialog, so no dialog is left open without a response to close it.
     */
    @Override
    public void onFilterChanged(String fromDate, String toDate, boolean applied) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        filterApplied = applied;

        if (getIntent().getStringExtra("screen").equalsIgnoreCase("wtAnalysis")) {
            headerText.setText("Workout Analysis");
            new ReportPresenter(BodyPartAnalysisActivity.this).fetchWorkoutReport(this.fromDate, this.toDate, customerUserId);
        } else if (getIntent().getStringExtra("screen").equalsIgnoreCase("cardioAnalysis")) {
            headerText.setText("Cardio Analysis");
            new ReportPresenter(BodyPartAnalysisActivity.this).fetchCardioReport(this.fromDate, this.toDate, customerUserId);
        } else return;

        AppUtils.showWaitDialog(this);
    }

    /**
     * Unregisters again here as well as in onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(BodyPartAnalysisActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
