/*
 * Shows the four backup choices and a backup text whose clicks go to BackupOptionsClickListener.
 * Each backup method reads a content provider's rows into a JSON array kept on this fragment, then
 * starts a task that is given the fragment. ContactBackupApi posts such an array, with a user id,
 * to one server endpoint per kind. A FragmentRefreshRunnable is posted from onCreateView to run
 * after the view is built.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenderia.redsecurity.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The backup form: one of contacts, messages, call history or images is chosen and the backup
 * text sends the phone's records of it to the app's server for the signed-in user.
 */
public class BackupFragment extends BaseFragment {

    RadioButton contactRadio, messageRadio, callHistoryRadio, imageRadio;
    TextView backupText;
    BackupOptionsClickListener backupClickListener;
    /** The phone's images and the signed-in user, set by loadBackupInputs. */
    ArrayList<String> imagePaths;
    String userId;
    /** The records read by the last backup of each kind, one JSON object a row. */
    JSONArray contactRecords, smsRecords, callRecords;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_backup, container, false);
        contactRadio = rootView.findViewById(R.id.contact_rb);
        messageRadio = rootView.findViewById(R.id.message_rb);
        callHistoryRadio = rootView.findViewById(R.id.call_history_rb);
        imageRadio = rootView.findViewById(R.id.image_rb);
        backupText = rootView.findViewById(R.id.backup_tv);
        backupClickListener = new BackupOptionsClickListener(this);
        backupText.setOnClickListener(backupClickListener);
        // Posting defers the runnable until the current main-thread message finishes, so it runs
        // after onCreateView has returned its view.
        new Handler().post(new FragmentRefreshRunnable(this));
        return rootView;
    }

    /** Readies a backup: the signed-in user and the paths of the phone's images. */
    void loadBackupInputs() {
        // The user id is read through BatteryHelper's stored value, not from ApiResponseHolder.
        userId = new BatteryHelper(getActivity()).getUserId();
        JSONArray images = readRecords(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA);
        imagePaths = new ArrayList<>();
        for (int i = 0; i < images.length(); i++) {
            // Each record holds only the DATA column, the image's file path, and readRecords puts
            // only objects into the array.
            imagePaths.add(images.optJSONObject(i).optString(MediaStore.Images.Media.DATA));
        }
    }

    void backupContacts() {
        // Reads one row per phone number, so a contact with two numbers gives two records.
        contactRecords = readRecords(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER);
        // The task starts only after the array is stored, so the fragment holds the current
        // records when the task runs.
        new SavePrimaryContactTask(this).execute(new Void[0]);
    }

    void backupSms() {
        // Reading the SMS provider needs the READ_SMS permission, and without it the query throws
        // a SecurityException.
        smsRecords = readRecords(Telephony.Sms.CONTENT_URI,
                Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE, Telephony.Sms.TYPE);
        new SaveMessageTask(this).execute(new Void[0]);
    }

    void backupCallLog() {
        // Each call-log row becomes one record with its name, number, type, date and duration, all
        // as strings.
        callRecords = readRecords(CallLog.Calls.CONTENT_URI, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION);
        new SaveSecondaryContactTask(this).execute(new Void[0]);
    }

    /** @return the rows of a content provider's table, each an object of the given columns */
    private JSONArray readRecords(Uri uri, String... columns) {
        JSONArray records = new JSONArray();
        // A provider may return a null cursor, which gives an empty array.
        Cursor cursor = getActivity().getContentResolver().query(uri, columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> record = new HashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    // Columns come back in the order they were asked for, so index i matches
                    // columns[i]; every value is read as a string, numbers and dates included.
                    record.put(columns[i], cursor.getString(i));
                }
                records.put(new JSONObject(record));
            }
            cursor.close();
        }
        return records;
    }

    /**
     * The app's server's backup calls. Each posts the records, as one JSON array, for the user and
     * leaves the server's message in ApiResponseHolder.
     */
    static class ContactBackupApi {

        /**
         * The token is sent as the server's user_id field.
         */
        static boolean savePrimaryContact(JSONArray records, String token) {
            return save("SaveContact.php", records, token);
        }

        static boolean saveMessage(JSONArray records, String token) {
            return save("SaveMessage.php", records, token);
        }

        static boolean saveSecondaryContact(JSONArray records, String token) {
            return save("SaveCallLog.php", records, token);
        }

        /** @return whether the server answered */
        private static boolean save(String endpoint, JSONArray records, String token) {
            Map<String, String> fields = new HashMap<>();
            fields.put("user_id", token);
            // The whole array goes as one JSON string in a single form field.
            fields.put("records", records.toString());
            JSONObject answer = ServiceManager.getInstance().post(endpoint, fields);
            // A null from ServiceManager.post means no answer, and the previous server message is
            // left in place.
            if (answer == null) {
                return false;
            }
            // A missing message field stores "".
            ApiResponseHolder.getInstance().setServerMessage(answer.optString("message"));
            return true;
        }
    }
}
