/*
 * Gives typed, final references to the views of the schedule_meeting layout, so callers can reach
 * each control without their own view lookups. An instance comes from one of the two inflate
 * methods or from calling bind directly on a view already inflated from that layout. The inflate
 * methods inflate R.layout.schedule_meeting, optionally add the result to a parent, and pass it to
 * bind. bind looks up each required id in a fixed order, casts each hit to its field's type, and
 * builds the object only when every lookup succeeds; the first miss ends in a NullPointerException
 * naming that id. The instance keeps no state beyond these references, and getRoot hands back the
 * outer LinearLayout.
 */
package com.ralnevan.acto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevan.acto.R;

/**
 * The class is final and its constructor private, so bind is the one place instances are made, and
 * both inflate methods reach it through bind. Fields and lookups are listed alphabetically by
 * field name, and bind follows that same order, which decides which id a failure reports. The
 * fields are public final, so callers cannot reassign them. The views they point to are the live
 * objects in the inflated tree and stay mutable.
 */
public final class ScheduleMeetingBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayout. That cast runs only after every child
     * lookup has succeeded, and it throws ClassCastException if the layout's outer view is some
     * other class. The field is private and exposed only through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Filled from R.id.btnSchedule, the first id bind checks. If that lookup misses, bind skips
     * every later lookup and the error names this id.
     */
    public final Button btnSchedule;

    /**
     * Found by R.id.chk3rdPartyAudio, second in bind's chain. If a view with that id is not a
     * CheckBox, the cast throws ClassCastException instead of the missing-view error.
     */
    public final CheckBox chk3rdPartyAudio;

    /**
     * Bound from R.id.chkAttendeeVideo. Like each CheckBox field it is non-null once bind returns,
     * because the constructor is reached only after this lookup's null check.
     */
    public final CheckBox chkAttendeeVideo;

    /**
     * Bound from R.id.chkAutoRecord. Its name pairs with optionAutoRecord, panelAutoRecord and
     * txtAutoRecord, but this class sets no link between them; each is looked up on its own by its
     * own id.
     */
    public final CheckBox chkAutoRecord;

    /**
     * Bound from R.id.chkCloudRecord, checked in bind right after chkAutoRecord because lookups
     * follow field order.
     */
    public final CheckBox chkCloudRecord;

    /**
     * Bound from R.id.chkEnableJBH, sixth in bind's chain of lookups; the name is kept exactly as
     * the resource id spells it.
     */
    public final CheckBox chkEnableJBH;

    /**
     * Bound from R.id.chkHostInChina. The fields sharing its suffix, optionHostInChina and
     * txtHostInChina, are found by separate lookups later in bind.
     */
    public final CheckBox chkHostInChina;

    /**
     * Bound from R.id.chkHostVideo. A null here stops bind before any EditText, LinearLayout,
     * Spinner or TextView field is searched.
     */
    public final CheckBox chkHostVideo;

    /**
     * Bound from R.id.chkLanguageInterpretation. The TextView sharing its suffix uses the prefix
     * text rather than txt, as do textPublicMeeting and textWaitingRoom.
     */
    public final CheckBox chkLanguageInterpretation;

    /**
     * Bound from R.id.chkLocalRecord and held as a CheckBox, so callers can read or set its
     * checked state directly without a cast.
     */
    public final CheckBox chkLocalRecord;

    /**
     * Bound from R.id.chkOnlySignCanJoin. bind ties field and view together only through the R.id
     * constant, never through a string name.
     */
    public final CheckBox chkOnlySignCanJoin;

    /**
     * Bound from R.id.chkPublicMeeting. If the id is renamed in the layout, the R.id constant used
     * in bind no longer exists, unless another resource still declares it, so the mismatch shows
     * at compile time rather than at run time.
     */
    public final CheckBox chkPublicMeeting;

    /**
     * Bound from R.id.chkScheduleFor. The views sharing the ScheduleFor suffix, optionScheduleFor,
     * spDwonScheduleFor and txtScheduleFor, are each resolved independently in bind.
     */
    public final CheckBox chkScheduleFor;

    /**
     * Bound from R.id.chkTelephony. The TextView field closest in name is txtTelephone, which is
     * spelled differently, so a search for one name will not find the other.
     */
    public final CheckBox chkTelephony;

    /**
     * Bound from R.id.chkUsePMI, checked just before chkVoip and chkWaitingRoom close the run of
     * CheckBox lookups.
     */
    public final CheckBox chkUsePMI;

    /**
     * Bound from R.id.chkVoip; the worked case at its lookup in bind shows how a miss here is
     * reported.
     */
    public final CheckBox chkVoip;

    /**
     * Bound from R.id.chkWaitingRoom, the last CheckBox bind checks. The LinearLayout field with
     * the nearest name is optionEnableWaitingRoom, whose id adds Enable, so the prefixes do not
     * line up one to one.
     */
    public final CheckBox chkWaitingRoom;

    /**
     * Bound from R.id.edidAlternativeHost and typed EditText. The prefix edid differs from the edt
     * prefix of the other EditText fields, and it has to match the layout id exactly.
     */
    public final EditText edidAlternativeHost;

    /**
     * Declared as a TextView and bound from R.id.edit_country, whose snake_case id differs from
     * the field name. Callers get only TextView methods on it unless they cast.
     */
    public final TextView editCountry;

    /**
     * Bound from R.id.edt3rdPartyAudio. Its getText value is whatever has been entered and may be
     * empty; this class never inspects it.
     */
    public final EditText edt3rdPartyAudio;

    /**
     * Bound from R.id.edtPassword. This class only holds the reference and sets no input type,
     * masking or validation on it.
     */
    public final EditText edtPassword;

    /**
     * Bound from R.id.edtSpecifiedDomains. bind stores the view object itself, so reading its text
     * later gives the current contents, not the contents at bind time.
     */
    public final EditText edtSpecifiedDomains;

    /**
     * Bound from R.id.edtTopic, the last EditText lookup before bind turns to the LinearLayout
     * fields, starting with layoutCountry.
     */
    public final EditText edtTopic;

    /**
     * Bound from R.id.layout_country, which is snake_case like edit_country. A rename of either id
     * in the layout must be matched in bind.
     */
    public final LinearLayout layoutCountry;

    /**
     * Bound from R.id.option3rdPartyAudio as a LinearLayout; the cast throws ClassCastException if
     * the layout puts that id on a view of another class.
     */
    public final LinearLayout option3rdPartyAudio;

    /**
     * Bound from R.id.optionAlternativeHost. The EditText with the same suffix is
     * edidAlternativeHost, found earlier in bind by its own id.
     */
    public final LinearLayout optionAlternativeHost;

    /**
     * Bound from R.id.optionAttendeeVideo. Changes made through this field, such as visibility,
     * apply to the view in the inflated tree, since bind stores the view itself.
     */
    public final LinearLayout optionAttendeeVideo;

    /**
     * Bound from R.id.optionAutoRecord. panelAutoRecord is a separate LinearLayout field found
     * later, and bind never checks whether either view is nested in the other.
     */
    public final LinearLayout optionAutoRecord;

    /**
     * Bound from R.id.optionCloudRecord. Each lookup in bind searches under the root view, so this
     * view may sit at any depth of the layout.
     */
    public final LinearLayout optionCloudRecord;

    /**
     * Bound from R.id.optionDate. The TextView with the Date suffix is txtDate, resolved later
     * among the TextView lookups.
     */
    public final LinearLayout optionDate;

    /**
     * Bound from R.id.optionEnableJBH. It keeps the Enable prefix like chkEnableJBH, unlike the
     * waiting-room pair, where only the LinearLayout carries it.
     */
    public final LinearLayout optionEnableJBH;

    /**
     * Bound from R.id.optionEnableWaitingRoom. The CheckBox and TextView with the WaitingRoom
     * suffix are chkWaitingRoom and textWaitingRoom.
     */
    public final LinearLayout optionEnableWaitingRoom;

    /**
     * Bound from R.id.optionHostInChina, one of three fields with that suffix, along with
     * chkHostInChina and txtHostInChina.
     */
    public final LinearLayout optionHostInChina;

    /**
     * Bound from R.id.optionHostVideo. Unlike the HostInChina group, no TextView field in this
     * class shares its suffix.
     */
    public final LinearLayout optionHostVideo;

    /**
     * Bound from R.id.optionLanguageInterpretation; its companion TextView field is
     * textLanguageInterpretation, with the text prefix.
     */
    public final LinearLayout optionLanguageInterpretation;

    /**
     * Bound from R.id.optionLocalRecord and found by id alone, so moving it into another container
     * in the layout needs no change here.
     */
    public final LinearLayout optionLocalRecord;

    public final LinearLayout optionOnlySignCanJoin;

    public final LinearLayout optionPublicMeeting;

    /**
     * Bound from R.id.optionScheduleFor. bind looks it up well before spDwonScheduleFor, so a
     * layout missing both reports this id.
     */
    public final LinearLayout optionScheduleFor;

    /**
     * Bound from R.id.optionTelephony. The nearest TextView field by name is txtTelephone, not
     * txtTelephony.
     */
    public final LinearLayout optionTelephony;

    /**
     * Bound from R.id.optionTimeFrom. optionTimeFrom, optionTimeTo and optionTimeZone are checked
     * one after another, and their TextViews txtTimeFrom, txtTimeTo and txtTimeZone likewise, near
     * the end of bind.
     */
    public final LinearLayout optionTimeFrom;

    public final LinearLayout optionTimeTo;

    public final LinearLayout optionTimeZone;

    public final LinearLayout optionUsePMI;

    /**
     * Bound from R.id.optionVoip, the last option-prefixed lookup; the two panel fields follow it.
     */
    public final LinearLayout optionVoip;

    /**
     * Bound from R.id.panelAutoRecord, a LinearLayout looked up after every option field.
     */
    public final LinearLayout panelAutoRecord;

    /**
     * Bound from R.id.panelSwitchRocord. The field, the constructor parameter and the R.id
     * constant all use this exact spelling, and renaming one without the others breaks
     * compilation.
     */
    public final LinearLayout panelSwitchRocord;

    /**
     * Bound from R.id.selectCountry as a TextView, the last view found before the Spinner;
     * editCountry and layoutCountry share its Country suffix.
     */
    public final TextView selectCountry;

    /**
     * Bound from R.id.spDwonScheduleFor and the only Spinner field. Items and selection are
     * reached through Spinner's own methods, since this class sets neither.
     */
    public final Spinner spDwonScheduleFor;

    /**
     * Bound from R.id.textLanguageInterpretation, the first of the three text-prefixed TextView
     * lookups, which come before the txt-prefixed ones.
     */
    public final TextView textLanguageInterpretation;

    public final TextView textPublicMeeting;

    public final TextView textWaitingRoom;

    /**
     * Bound from R.id.txt3rdPartyAudio. The txt lookups starting here run in alphabetical field
     * order, which is also their argument order at the constructor call.
     */
    public final TextView txt3rdPartyAudio;

    public final TextView txtAutoRecord;

    public final TextView txtCloudRecord;

    /**
     * Bound from R.id.txtDate. Only the TextView is held, and this class writes no text to it.
     */
    public final TextView txtDate;

    public final TextView txtHostInChina;

    public final TextView txtLocalRecord;

    public final TextView txtOnlySignCanJoin;

    public final TextView txtScheduleFor;

    /**
     * Bound from R.id.txtTelephone; its spelling differs from chkTelephony and optionTelephony,
     * and each field must keep its own id's spelling.
     */
    public final TextView txtTelephone;

    public final TextView txtTimeFrom;

    public final TextView txtTimeTo;

    public final TextView txtTimeZone;

    public final TextView txtUsePMI;

    /**
     * Bound from R.id.txtVoip, the final lookup in bind. Only when it succeeds does bind construct
     * the object.
     */
    public final TextView txtVoip;

    /**
     * Private, and called only from bind after every lookup has passed its null check. Parameters
     * are positional and many share a type. Swapping two CheckBox or TextView arguments in the
     * call would still compile but would bind each field to the other's view, so the call's
     * argument order must track this parameter list. The body only stores references and performs
     * no checks.
     */
    private ScheduleMeetingBinding(LinearLayout rootView, Button btnSchedule, CheckBox chk3rdPartyAudio, CheckBox chkAttendeeVideo, CheckBox chkAutoRecord, CheckBox chkCloudRecord, CheckBox chkEnableJBH, CheckBox chkHostInChina, CheckBox chkHostVideo, CheckBox chkLanguageInterpretation, CheckBox chkLocalRecord, CheckBox chkOnlySignCanJoin, CheckBox chkPublicMeeting, CheckBox chkScheduleFor, CheckBox chkTelephony, CheckBox chkUsePMI, CheckBox chkVoip, CheckBox chkWaitingRoom, EditText edidAlternativeHost, TextView editCountry, EditText edt3rdPartyAudio, EditText edtPassword, EditText edtSpecifiedDomains, EditText edtTopic, LinearLayout layoutCountry, LinearLayout option3rdPartyAudio, LinearLayout optionAlternativeHost, LinearLayout optionAttendeeVideo, LinearLayout optionAutoRecord, LinearLayout optionCloudRecord, LinearLayout optionDate, LinearLayout optionEnableJBH, LinearLayout optionEnableWaitingRoom, LinearLayout optionHostInChina, LinearLayout optionHostVideo, LinearLayout optionLanguageInterpretation, LinearLayout optionLocalRecord, LinearLayout optionOnlySignCanJoin, LinearLayout optionPublicMeeting, LinearLayout optionScheduleFor, LinearLayout optionTelephony, LinearLayout optionTimeFrom, LinearLayout optionTimeTo, LinearLayout optionTimeZone, LinearLayout optionUsePMI, LinearLayout optionVoip, LinearLayout panelAutoRecord, LinearLayout panelSwitchRocord, TextView selectCountry, Spinner spDwonScheduleFor, TextView textLanguageInterpretation, TextView textPublicMeeting, TextView textWaitingRoom, TextView txt3rdPartyAudio, TextView txtAutoRecord, TextView txtCloudRecord, TextView txtDate, TextView txtHostInChina, TextView txtLocalRecord, TextView txtOnlySignCanJoin, TextView txtScheduleFor, TextView txtTelephone, TextView txtTimeFrom, TextView txtTimeTo, TextView txtTimeZone, TextView txtUsePMI, TextView txtVoip) {
        // rootView is the one reference that comes from bind's own argument rather than from a
        // child lookup.
        this.rootView = rootView;
        this.btnSchedule = btnSchedule;
        this.chk3rdPartyAudio = chk3rdPartyAudio;
        this.chkAttendeeVideo = chkAttendeeVideo;
        this.chkAutoRecord = chkAutoRecord;
        this.chkCloudRecord = chkCloudRecord;
        this.chkEnableJBH = chkEnableJBH;
        this.chkHostInChina = chkHostInChina;
        this.chkHostVideo = chkHostVideo;
        this.chkLanguageInterpretation = chkLanguageInterpretation;
        this.chkLocalRecord = chkLocalRecord;
        this.chkOnlySignCanJoin = chkOnlySignCanJoin;
        this.chkPublicMeeting = chkPublicMeeting;
        this.chkScheduleFor = chkScheduleFor;
        this.chkTelephony = chkTelephony;
        this.chkUsePMI = chkUsePMI;
        this.chkVoip = chkVoip;
        this.chkWaitingRoom = chkWaitingRoom;
        this.edidAlternativeHost = edidAlternativeHost;
        // editCountry takes the TextView found by R.id.edit_country. In bind's call it sits
        // between the first and second EditText arguments, matching where its parameter is
        // declared.
        this.editCountry = editCountry;
        this.edt3rdPartyAudio = edt3rdPartyAudio;
        this.edtPassword = edtPassword;
        this.edtSpecifiedDomains = edtSpecifiedDomains;
        this.edtTopic = edtTopic;
        this.layoutCountry = layoutCountry;
        this.option3rdPartyAudio = option3rdPartyAudio;
        this.optionAlternativeHost = optionAlternativeHost;
        this.optionAttendeeVideo = optionAttendeeVideo;
        this.optionAutoRecord = optionAutoRecord;
        this.optionCloudRecord = optionCloudRecord;
        this.optionDate = optionDate;
        this.optionEnableJBH = optionEnableJBH;
        this.optionEnableWaitingRoom = optionEnableWaitingRoom;
        this.optionHostInChina = optionHostInChina;
        this.optionHostVideo = optionHostVideo;
        this.optionLanguageInterpretation = optionLanguageInterpretation;
        this.optionLocalRecord = optionLocalRecord;
        this.optionOnlySignCanJoin = optionOnlySignCanJoin;
        this.optionPublicMeeting = optionPublicMeeting;
        this.optionScheduleFor = optionScheduleFor;
        this.optionTelephony = optionTelephony;
        this.optionTimeFrom = optionTimeFrom;
        this.optionTimeTo = optionTimeTo;
        this.optionTimeZone = optionTimeZone;
        this.optionUsePMI = optionUsePMI;
        this.optionVoip = optionVoip;
        this.panelAutoRecord = panelAutoRecord;
        this.panelSwitchRocord = panelSwitchRocord;
        this.selectCountry = selectCountry;
        // The Spinner reference arrives between selectCountry and textLanguageInterpretation,
        // mirroring the lookup order in bind.
        this.spDwonScheduleFor = spDwonScheduleFor;
        this.textLanguageInterpretation = textLanguageInterpretation;
        this.textPublicMeeting = textPublicMeeting;
        this.textWaitingRoom = textWaitingRoom;
        this.txt3rdPartyAudio = txt3rdPartyAudio;
        this.txtAutoRecord = txtAutoRecord;
        this.txtCloudRecord = txtCloudRecord;
        this.txtDate = txtDate;
        this.txtHostInChina = txtHostInChina;
        this.txtLocalRecord = txtLocalRecord;
        this.txtOnlySignCanJoin = txtOnlySignCanJoin;
        this.txtScheduleFor = txtScheduleFor;
        this.txtTelephone = txtTelephone;
        this.txtTimeFrom = txtTimeFrom;
        this.txtTimeTo = txtTimeTo;
        this.txtTimeZone = txtTimeZone;
        this.txtUsePMI = txtUsePMI;
        this.txtVoip = txtVoip;
    }

    /**
     * Resolves each field's id under the given view with ViewBindings.findChildViewById, in field
     * order, and nests each further lookup inside the previous non-null check. Control reaches the
     * constructor only when every lookup finds a view; any null unwinds the nesting to the throw
     * at the end. Each hit is cast straight to its field's type, so a view of the wrong class
     * throws ClassCastException at that lookup rather than the missing-view error.
     */
    public static ScheduleMeetingBinding bind(View view) {
        // i records the id of the lookup in progress. Each step overwrites it just before
        // searching, so when a lookup returns null and control falls out of the nesting, i still
        // names the id that missed, and the final message resolves it.
        int i = R.id.btnSchedule;
        // findChildViewById searches the descendants of view and returns null when none has the
        // id; the result is cast without an instanceof check.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnSchedule);
        if (button != null) {
            i = R.id.chk3rdPartyAudio;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.chk3rdPartyAudio);
            if (checkBox != null) {
                i = R.id.chkAttendeeVideo;
                CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkAttendeeVideo);
                if (checkBox2 != null) {
                    i = R.id.chkAutoRecord;
                    CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkAutoRecord);
                    if (checkBox3 != null) {
                        i = R.id.chkCloudRecord;
                        CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkCloudRecord);
                        if (checkBox4 != null) {
                            i = R.id.chkEnableJBH;
                            CheckBox checkBox5 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkEnableJBH);
                            if (checkBox5 != null) {
                                i = R.id.chkHostInChina;
                                CheckBox checkBox6 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkHostInChina);
                                if (checkBox6 != null) {
                                    i = R.id.chkHostVideo;
                                    CheckBox checkBox7 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkHostVideo);
                                    if (checkBox7 != null) {
                                        i = R.id.chkLanguageInterpretation;
                                        CheckBox checkBox8 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkLanguageInterpretation);
                                        if (checkBox8 != null) {
                                            i = R.id.chkLocalRecord;
                                            CheckBox checkBox9 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkLocalRecord);
                                            if (checkBox9 != null) {
                                                i = R.id.chkOnlySignCanJoin;
                                                CheckBox checkBox10 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkOnlySignCanJoin);
                                                if (checkBox10 != null) {
                                                    i = R.id.chkPublicMeeting;
                                                    CheckBox checkBox11 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkPublicMeeting);
                                                    if (checkBox11 != null) {
                                                        i = R.id.chkScheduleFor;
                                                        CheckBox checkBox12 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkScheduleFor);
                                                        if (checkBox12 != null) {
                                                            i = R.id.chkTelephony;
                                                            CheckBox checkBox13 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkTelephony);
                                                            if (checkBox13 != null) {
                                                                i = R.id.chkUsePMI;
                                                                CheckBox checkBox14 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkUsePMI);
                                                                if (checkBox14 != null) {
                                                                    // Worked case: the layout has every id up to
                                                                    // chkUsePMI but not chkVoip. i is set to
                                                                    // R.id.chkVoip here and the lookup returns null. The
                                                                    // if below fails, so none of the later ids are
                                                                    // searched, and the throw resolves i to the chkVoip
                                                                    // resource name.
                                                                    i = R.id.chkVoip;
                                                                    CheckBox checkBox15 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkVoip);
                                                                    if (checkBox15 != null) {
                                                                        i = R.id.chkWaitingRoom;
                                                                        CheckBox checkBox16 = (CheckBox) ViewBindings.findChildViewById(view, R.id.chkWaitingRoom);
                                                                        if (checkBox16 != null) {
                                                                            // The EditText lookups start here; each cast assumes
                                                                            // the layout declares an EditText or a subclass
                                                                            // under that id.
                                                                            i = R.id.edidAlternativeHost;
                                                                            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edidAlternativeHost);
                                                                            if (editText != null) {
                                                                                // The id is edit_country while the field is
                                                                                // editCountry, so an error for a miss here shows the
                                                                                // snake_case name from getResourceName.
                                                                                i = R.id.edit_country;
                                                                                // The cast is to TextView, so an EditText under this
                                                                                // id would also pass, as EditText extends TextView.
                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.edit_country);
                                                                                if (textView != null) {
                                                                                    i = R.id.edt3rdPartyAudio;
                                                                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.edt3rdPartyAudio);
                                                                                    if (editText2 != null) {
                                                                                        i = R.id.edtPassword;
                                                                                        EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.edtPassword);
                                                                                        if (editText3 != null) {
                                                                                            i = R.id.edtSpecifiedDomains;
                                                                                            EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.edtSpecifiedDomains);
                                                                                            if (editText4 != null) {
                                                                                                i = R.id.edtTopic;
                                                                                                EditText editText5 = (EditText) ViewBindings.findChildViewById(view, R.id.edtTopic);
                                                                                                if (editText5 != null) {
                                                                                                    // layout_country is the second snake_case id, and a
                                                                                                    // miss reports it under that name.
                                                                                                    i = R.id.layout_country;
                                                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_country);
                                                                                                    if (linearLayout != null) {
                                                                                                        // The option-prefixed LinearLayout lookups begin
                                                                                                        // here and run through optionVoip before the two
                                                                                                        // panel ids.
                                                                                                        i = R.id.option3rdPartyAudio;
                                                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.option3rdPartyAudio);
                                                                                                        if (linearLayout2 != null) {
                                                                                                            i = R.id.optionAlternativeHost;
                                                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionAlternativeHost);
                                                                                                            if (linearLayout3 != null) {
                                                                                                                i = R.id.optionAttendeeVideo;
                                                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionAttendeeVideo);
                                                                                                                if (linearLayout4 != null) {
                                                                                                                    i = R.id.optionAutoRecord;
                                                                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionAutoRecord);
                                                                                                                    if (linearLayout5 != null) {
                                                                                                                        i = R.id.optionCloudRecord;
                                                                                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionCloudRecord);
                                                                                                                        if (linearLayout6 != null) {
                                                                                                                            i = R.id.optionDate;
                                                                                                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionDate);
                                                                                                                            if (linearLayout7 != null) {
                                                                                                                                i = R.id.optionEnableJBH;
                                                                                                                                LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionEnableJBH);
                                                                                                                                if (linearLayout8 != null) {
                                                                                                                                    i = R.id.optionEnableWaitingRoom;
                                                                                                                                    LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionEnableWaitingRoom);
                                                                                                                                    if (linearLayout9 != null) {
                                                                                                                                        i = R.id.optionHostInChina;
                                                                                                                                        LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionHostInChina);
                                                                                                                                        if (linearLayout10 != null) {
                                                                                                                                            i = R.id.optionHostVideo;
                                                                                                                                            LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionHostVideo);
                                                                                                                                            if (linearLayout11 != null) {
                                                                                                                                                i = R.id.optionLanguageInterpretation;
                                                                                                                                                LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionLanguageInterpretation);
                                                                                                                                                if (linearLayout12 != null) {
                                                                                                                                                    i = R.id.optionLocalRecord;
                                                                                                                                                    LinearLayout linearLayout13 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionLocalRecord);
                                                                                                                                                    if (linearLayout13 != null) {
                                                                                                                                                        i = R.id.optionOnlySignCanJoin;
                                                                                                                                                        LinearLayout linearLayout14 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionOnlySignCanJoin);
                                                                                                                                                        if (linearLayout14 != null) {
                                                                                                                                                            i = R.id.optionPublicMeeting;
                                                                                                                                                            LinearLayout linearLayout15 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionPublicMeeting);
                                                                                                                                                            if (linearLayout15 != null) {
                                                                                                                                                                i = R.id.optionScheduleFor;
                                                                                                                                                                LinearLayout linearLayout16 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionScheduleFor);
                                                                                                                                                                if (linearLayout16 != null) {
                                                                                                                                                                    i = R.id.optionTelephony;
                                                                                                                                                                    LinearLayout linearLayout17 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionTelephony);
                                                                                                                                                                    if (linearLayout17 != null) {
                                                                                                                                                                        i = R.id.optionTimeFrom;
                                                                                                                                                                        LinearLayout linearLayout18 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionTimeFrom);
                                                                                                                                                                        if (linearLayout18 != null) {
                                                                                                                                                                            i = R.id.optionTimeTo;
                                                                                                                                                                            LinearLayout linearLayout19 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionTimeTo);
                                                                                                                                                                            if (linearLayout19 != null) {
                                                                                                                                                                                i = R.id.optionTimeZone;
                                                                                                                                                                                LinearLayout linearLayout20 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionTimeZone);
                                                                                                                                                                                if (linearLayout20 != null) {
                                                                                                                                                                                    i = R.id.optionUsePMI;
                                                                                                                                                                                    LinearLayout linearLayout21 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionUsePMI);
                                                                                                                                                                                    if (linearLayout21 != null) {
                                                                                                                                                                                        i = R.id.optionVoip;
                                                                                                                                                                                        LinearLayout linearLayout22 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.optionVoip);
                                                                                                                                                                                        if (linearLayout22 != null) {
                                                                                                                                                                                            i = R.id.panelAutoRecord;
                                                                                                                                                                                            LinearLayout linearLayout23 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.panelAutoRecord);
                                                                                                                                                                                            if (linearLayout23 != null) {
                                                                                                                                                                                                // The id is spelled panelSwitchRocord, and a miss
                                                                                                                                                                                                // reports that exact spelling.
                                                                                                                                                                                                i = R.id.panelSwitchRocord;
                                                                                                                                                                                                LinearLayout linearLayout24 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.panelSwitchRocord);
                                                                                                                                                                                                if (linearLayout24 != null) {
                                                                                                                                                                                                    i = R.id.selectCountry;
                                                                                                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.selectCountry);
                                                                                                                                                                                                    if (textView2 != null) {
                                                                                                                                                                                                        i = R.id.spDwonScheduleFor;
                                                                                                                                                                                                        // The single Spinner lookup. A view of another class
                                                                                                                                                                                                        // under this id fails the cast, not the null check.
                                                                                                                                                                                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.spDwonScheduleFor);
                                                                                                                                                                                                        if (spinner != null) {
                                                                                                                                                                                                            i = R.id.textLanguageInterpretation;
                                                                                                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textLanguageInterpretation);
                                                                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                                                                i = R.id.textPublicMeeting;
                                                                                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textPublicMeeting);
                                                                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                                                                    i = R.id.textWaitingRoom;
                                                                                                                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textWaitingRoom);
                                                                                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                                                                                        i = R.id.txt3rdPartyAudio;
                                                                                                                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.txt3rdPartyAudio);
                                                                                                                                                                                                                        if (textView6 != null) {
                                                                                                                                                                                                                            i = R.id.txtAutoRecord;
                                                                                                                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.txtAutoRecord);
                                                                                                                                                                                                                            if (textView7 != null) {
                                                                                                                                                                                                                                i = R.id.txtCloudRecord;
                                                                                                                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.txtCloudRecord);
                                                                                                                                                                                                                                if (textView8 != null) {
                                                                                                                                                                                                                                    i = R.id.txtDate;
                                                                                                                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.txtDate);
                                                                                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                                                                                        i = R.id.txtHostInChina;
                                                                                                                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.txtHostInChina);
                                                                                                                                                                                                                                        if (textView10 != null) {
                                                                                                                                                                                                                                            i = R.id.txtLocalRecord;
                                                                                                                                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.txtLocalRecord);
                                                                                                                                                                                                                                            if (textView11 != null) {
                                                                                                                                                                                                                                                i = R.id.txtOnlySignCanJoin;
                                                                                                                                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.txtOnlySignCanJoin);
                                                                                                                                                                                                                                                if (textView12 != null) {
                                                                                                                                                                                                                                                    i = R.id.txtScheduleFor;
                                                                                                                                                                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.txtScheduleFor);
                                                                                                                                                                                                                                                    if (textView13 != null) {
                                                                                                                                                                                                                                                        i = R.id.txtTelephone;
                                                                                                                                                                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTelephone);
                                                                                                                                                                                                                                                        if (textView14 != null) {
                                                                                                                                                                                                                                                            i = R.id.txtTimeFrom;
                                                                                                                                                                                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTimeFrom);
                                                                                                                                                                                                                                                            if (textView15 != null) {
                                                                                                                                                                                                                                                                i = R.id.txtTimeTo;
                                                                                                                                                                                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTimeTo);
                                                                                                                                                                                                                                                                if (textView16 != null) {
                                                                                                                                                                                                                                                                    i = R.id.txtTimeZone;
                                                                                                                                                                                                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTimeZone);
                                                                                                                                                                                                                                                                    if (textView17 != null) {
                                                                                                                                                                                                                                                                        i = R.id.txtUsePMI;
                                                                                                                                                                                                                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.txtUsePMI);
                                                                                                                                                                                                                                                                        if (textView18 != null) {
                                                                                                                                                                                                                                                                            i = R.id.txtVoip;
                                                                                                                                                                                                                                                                            // The last lookup; when it returns non-null, every
                                                                                                                                                                                                                                                                            // field value is in hand and construction follows.
                                                                                                                                                                                                                                                                            TextView textView19 = (TextView) ViewBindings.findChildViewById(view, R.id.txtVoip);
                                                                                                                                                                                                                                                                            if (textView19 != null) {
                                                                                                                                                                                                                                                                                // Reached only when all lookups above succeeded.
                                                                                                                                                                                                                                                                                // view is cast to LinearLayout here, so a root of
                                                                                                                                                                                                                                                                                // another class throws ClassCastException only after
                                                                                                                                                                                                                                                                                // every child lookup has passed. Arguments follow
                                                                                                                                                                                                                                                                                // the constructor's parameter order: textView from
                                                                                                                                                                                                                                                                                // edit_country sits between editText and editText2,
                                                                                                                                                                                                                                                                                // and textView2 from selectCountry comes just before
                                                                                                                                                                                                                                                                                // spinner, matching where those parameters are
                                                                                                                                                                                                                                                                                // declared.
                                                                                                                                                                                                                                                                                return new ScheduleMeetingBinding((LinearLayout) view, button, checkBox, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, checkBox10, checkBox11, checkBox12, checkBox13, checkBox14, checkBox15, checkBox16, editText, textView, editText2, editText3, editText4, editText5, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17, linearLayout18, linearLayout19, linearLayout20, linearLayout21, linearLayout22, linearLayout23, linearLayout24, textView2, spinner, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19);
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup above returned null. Lookups run in field order
        // and stop at the first miss, so only that one view is reported even if several are
        // absent. The message carries the full resource name from getResourceName, for example
        // "com.ralnevan.acto:id/btnSchedule". It is thrown as NullPointerException, not as a
        // layout-specific exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attach by delegating to the three-argument form with null and
     * false. With a null parent, LayoutInflater creates no layout params from the outer view's
     * layout_ attributes in the XML.
     */
    public static ScheduleMeetingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates R.layout.schedule_meeting against viewGroup, adds the result to viewGroup only when
     * z is true, and then binds. When z is true, viewGroup must be non-null, or the addView call
     * throws NullPointerException.
     */
    public static ScheduleMeetingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is fixed at false so inflate returns the layout's own root view rather than
        // viewGroup. bind needs that root, and attaching through inflate would return the parent
        // instead. Passing viewGroup still lets LayoutInflater build layout params for the root
        // from the parent.
        View inflate = layoutInflater.inflate(R.layout.schedule_meeting, viewGroup, false);
        if (z) {
            // addView runs before bind, so if bind then throws for a missing id, the inflated tree
            // is already attached to viewGroup.
            viewGroup.addView(inflate);
        }
        // A missing id surfaces here as the NullPointerException thrown by bind, and a root that
        // is not a LinearLayout as a ClassCastException.
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View-returning getRoot to LinearLayout as a covariant override, so
     * callers get LinearLayout methods without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        // Returns the same object that was passed to bind or produced by inflate; no copy is made.
        return this.rootView;
    }
}
