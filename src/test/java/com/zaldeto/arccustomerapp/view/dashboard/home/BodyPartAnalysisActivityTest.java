/*
 * Checks BodyPartAnalysisActivity's workout and cardio reports as served by ServerRule: totals,
 * pie chart slices, the body part list, per-exercise graphs that page in on scroll, the period
 * filter and error handling. open starts the activity for one customer and screen mode, then waits
 * for the first WorkoutReportDO to reach server.events. Every later reload is awaited by counting
 * further reports with reports(n), so asserts read the views only after the matching response
 * arrives. Some tests first edit the server's member state so the next request returns different
 * data.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.profile.DetailedStatsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import app.core.main.mvp.report.presenter.ReportPresenter;
import app.ui.helpers.AppPrefs;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BodyPartAnalysisActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private BodyPartAnalysisActivity open(String screen) {
        // Both extras matter: screen picks workout or cardio mode and customerUserId names whose
        // report is fetched.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyPartAnalysisActivity.class)
                .putExtra("screen", screen).putExtra("customerUserId", "C100");
        BodyPartAnalysisActivity activity = Robolectric.buildActivity(BodyPartAnalysisActivity.class, intent).setup().get();
        // Returns only after the first report has arrived, so tests read filled views.
        reports(1);
        return activity;
    }

    /** Waits until n reports have arrived. */
    private void reports(int n) {
        // Counts reports since the test began, so each later call passes the running total
        // expected, not the number of new ones.
        ServerRule.until(() -> server.events.stream().filter(WorkoutReportDO.class::isInstance).count() >= n);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void workoutAnalysisSumsBodyPartsWithSessions() {
        BodyPartAnalysisActivity a = open("wtAnalysis");
        // Overall totals: 4 sessions, set and rep counts shown as decimals, volume with a Kg
        // suffix; the chart has one slice per body part in response order.
        assertEquals(Arrays.asList("4", "15.0", "133.0", "5420.0 Kg"),
                Arrays.asList(text(a.totalWorkoutText), text(a.totalSetsText), text(a.totalRepsText), text(a.totalVolumeText)));
        assertEquals(Arrays.asList("Chest", "Back", "Legs"), a.pieChart.getData().getXVals());
        assertEquals(3, a.bodyPartList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.bodyPartList.getVisibility());

        // Without Chest in range, Back keeps the colour of its place in the response.
        a.onFilterChanged("2024-05-20", "2024-05-31", true);
        // The reply to the filter call is the second report of this test.
        reports(2);
        assertEquals(Collections.singletonList("Back"), a.pieChart.getData().getXVals());
        assertEquals(Color.parseColor("#F27CB3"), a.pieChart.getData().getDataSet().getColor(0));
        assertEquals("1", text(a.totalWorkoutText));

        // A range with no sessions shows the no-data message and the session total drops to 0.
        a.onFilterChanged("2030-01-01", "2030-01-31", true);
        reports(3);
        assertEquals(View.VISIBLE, a.errorText.getVisibility());
        assertEquals("No data found for workout analysis", text(a.errorText));
        assertEquals("0", text(a.totalWorkoutText));
    }

    @Test
    public void cardioAnalysisShowsCardioUnits() {
        BodyPartAnalysisActivity a = open("cardioAnalysis");
        // Cardio mode relabels the same four cards, adds kcal, hr and km units to their values and
        // hides the graph list.
        assertEquals(Arrays.asList("Total Sessions", "Calories Burned", "Total Time", "Total Distance"),
                Arrays.asList(text(a.totalWorkoutLabel), text(a.totalSetsLabel), text(a.totalRepsLabel), text(a.totalVolumeLabel)));
        assertEquals(Arrays.asList("2", "550.0 kcal", "1.25 hr", "19.5 km"),
                Arrays.asList(text(a.totalWorkoutText), text(a.totalSetsText), text(a.totalRepsText), text(a.totalVolumeText)));
        assertEquals(View.GONE, a.graphList.getVisibility());
    }

    @Test
    public void selectingASliceShowsItsFiguresAndGraphs() {
        BodyPartAnalysisActivity a = open("wtAnalysis");
        // Selecting the first slice names it in the chart centre and narrows the totals to it:
        // Chest has 2 of the 4 sessions and 2520 of the 5420 Kg.
        a.pieChart.highlightValue(new Highlight(0, 0), true);
        assertEquals("Chest", a.pieChart.getCenterText().toString());
        assertEquals(Arrays.asList("2", "8.0", "78.0", "2520.0 Kg"),
                Arrays.asList(text(a.totalWorkoutText), text(a.totalSetsText), text(a.totalRepsText), text(a.totalVolumeText)));
        // Graphs load separately after the selection, so their count is awaited.
        ServerRule.until(() -> a.graphAdapter.getItemCount() == 2);
        assertEquals("Bench Press", a.volumeGraphs.get(0).getExerciseName());
        assertEquals("Exercise max weight graphs", text(a.graphHeaderText));

        // Clearing the selection empties the centre text, restores the overall totals and removes
        // the graphs.
        a.pieChart.highlightValue(null, true);
        assertEquals("", a.pieChart.getCenterText().toString());
        assertEquals("133.0", text(a.totalRepsText));
        assertEquals(0, a.graphAdapter.getItemCount());
    }

    @Test
    public void scrollingToTheBottomLoadsTheRestOfTheGraphs() {
        JsonArray sessions = server.gym.state.getAsJsonObject("member").getAsJsonArray("sessions");
        // Four copies of the first session under new exercise names make six exercises for Chest;
        // the first load shows 5 graphs and the sixth comes only after scrolling.
        for (String exercise : Arrays.asList("Push Up", "Dips", "Incline Press", "Cable Cross")) {
            JsonObject session = sessions.get(0).getAsJsonObject().deepCopy();
            session.addProperty("exercise", exercise);
            sessions.add(session);
        }
        BodyPartAnalysisActivity a = open("wtAnalysis");
        a.pieChart.highlightValue(new Highlight(0, 0), true);
        ServerRule.until(() -> a.graphAdapter.getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the full height of the scroll view's child reaches the bottom, which loads
        // the next graph.
        a.dataScrollView.scrollTo(0, a.dataScrollView.getChildAt(0).getHeight());
        ServerRule.until(() -> a.graphAdapter.getItemCount() == 6);
        assertEquals("Cable Cross", a.volumeGraphs.get(5).getExerciseName());
    }

    @Test
    public void periodFilterReloadsForItsDatesAndResetReloadsAll() {
        BodyPartAnalysisActivity a = open("wtAnalysis");
        a.filterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The option index is looked up by its label in periodOptions, so the test follows
        // whatever order the activity lists them in.
        dialog.getListView().performItemClick(null, a.periodOptions.indexOf("Last Month"), 0);
        reports(2);
        // Last Month runs from the first to the last day of the previous calendar month, shown as
        // start "to" end.
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        assertEquals(first + " to " + first.withDayOfMonth(first.lengthOfMonth()), text(a.selectFilterText));
        assertEquals(View.VISIBLE, a.resetFilterLayout.getVisibility());
        assertEquals("No data found for workout analysis", text(a.errorText));

        // Reset clears the period and reloads everything, hiding the reset row and restoring the
        // full total.
        a.resetText.performClick();
        reports(3);
        assertEquals(View.GONE, a.resetFilterLayout.getVisibility());
        assertEquals("4", text(a.totalWorkoutText));
    }

    @Test
    public void totalWorkoutCardOpensDetailsForOwnDataOnly() {
        BodyPartAnalysisActivity a = open("wtAnalysis");
        // With a different stored user id the card opens nothing; when it matches the screen's
        // customer it opens detailed stats of type TOTAL_CHECKINS.
        AppPrefs.getInstance().putString(AppPrefs.USER_ID, "0");
        a.totalWorkoutCard.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        AppPrefs.getInstance().putString(AppPrefs.USER_ID, "C100");
        a.totalWorkoutCard.performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailedStatsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("TOTAL_CHECKINS", details.getStringExtra("type"));

        // An empty report's placeholder slice selects no body part.
        a.onFilterChanged("2030-01-01", "2030-01-31", true);
        reports(2);
        a.pieChart.highlightValue(new Highlight(0, 0), true);
        a.totalWorkoutCard.performClick();
        assertEquals("TOTAL_CHECKINS", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void onlyErrorsOfThisScreenShowFailure() {
        BodyPartAnalysisActivity a = open("wtAnalysis");
        // The server's member becomes another customer, so requests for C100 fail; this failure
        // comes from a separate presenter, and its ErrorResponse must not show a snackbar on this
        // screen.
        server.gym.state.getAsJsonObject("member").addProperty("customerUserId", "C200");
        new ReportPresenter(RuntimeEnvironment.getApplication()).fetchWorkoutReport("", "", "C100");
        server.event(ErrorResponse.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.findViewById(R.id.snackbar_text));

        // The screen's own reload fails the same way and does show the failure snackbar.
        a.resetText.performClick();
        ServerRule.until(() -> a.findViewById(R.id.snackbar_text) != null);
        assertEquals("Failed to load data", text(a.findViewById(R.id.snackbar_text)));
    }
}
