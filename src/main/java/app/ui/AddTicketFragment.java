/*
 * Collects a support ticket's title, description, department and priority choices and up to five
 * attachments, then posts them through ApiRepository.sendTicketWithAttachments. The file picker
 * launcher is registered in the constructor, and its callback replaces filePaths with the newly
 * picked paths and rebuilds the grid through showFiles. onCreateView inflates and wires the view
 * only once and caches it in rootView, so a later call reuses the same widgets, listeners and
 * filePaths. Submit checks both text fields, sends the ticket and shows the server's message in a
 * dialog. That dialog's OK button leaves the screen only on a 200 status with data true.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileAdapter;
import app.cache.AppState;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

import com.google.android.material.textfield.TextInputEditText;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.alveno.apps.R;

import java.util.ArrayList;
import java.util.List;

public class AddTicketFragment extends Fragment {

    private View rootView;
    private ImageView backButton;

    private AppCompatButton fileButton, submitButton;

    private TextInputEditText titleEdit;
    private EditText descriptionEdit;

    private Spinner typeSpinner,prioritySpinner;

    private FileAdapter fileAdapter;

    private RecyclerView fileRecycler;

    /**
     * Handed to the picker as its preselected list; picker results are read into filePaths, not
     * into this list.
     */
    private ArrayList<MediaFile> selectedMedia = new ArrayList<>();

    /**
     * Created in onCreateView and holding the paths of the latest pick; the same list object is
     * given to FileAdapter and to the upload call.
     */
    private List<String> filePaths;

    ActivityResultLauncher<Intent> filePickerLauncher;

    public AddTicketFragment(){

        // Result launchers must be registered before the fragment reaches the CREATED state, and
        // the constructor meets that rule; registering from a click handler instead would throw
        // IllegalStateException.
        this.filePickerLauncher =
                this.registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                // Any result code other than RESULT_OK, such as a cancelled pick,
                                // leaves the previous selection and grid as they were.
                                if (result.getResultCode() == Activity.RESULT_OK) {

                                    ArrayList<MediaFile> mediaFiles = result.getData().getParcelableArrayListExtra("MEDIA_FILES");

                                    if (mediaFiles != null) {

                                        // Clearing first makes each pick replace the earlier one,
                                        // so the list holds only the latest selection, at most the
                                        // five the picker is configured to allow.
                                        filePaths.clear();

                                        for(int i=0;i<mediaFiles.size();i++) {

                                            filePaths.add(mediaFiles.get(i).getPath());
                                        }

                                        showFiles(filePaths);

                                    } else {
                                        Toast.makeText(getContext(), "Image not selected", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                );
    }


    /**
     * A new GridLayoutManager and FileAdapter are built on every call rather than updating the old
     * adapter; with five columns, five picked files fill exactly one row.
     */
    private void showFiles(List<String> filePaths){

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),5);
        fileRecycler.setLayoutManager(layoutManager);

        fileAdapter = new FileAdapter(getContext(), filePaths);
        fileRecycler.setAdapter(fileAdapter);

    }

    /**
     * The four labels are fixed, and submit sends the selected position (0 to 3) as the ticket
     * type, not the label text.
     */
    private void setupTypeSpinner(){

        List<String> items=new ArrayList<>();
        items.add("دپارتمان کارشناسان و کلیه آگهی های املاک نمونه");
        items.add("دپارتمان بازاریابان و مشاوران املاک نمونه");
        items.add("دپارتمان پذیرش تبلیغات و امور مالی");
        items.add("دپارتمان پیشنهادات و شکایات");

        ArrayAdapter<String> typeAdapter=new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item,items) {
            // Returning true for every position keeps all entries selectable.
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows get black text whatever colour the item layout sets.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor( Color.BLACK);
                return view;
            }
        };

        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only positions 1 and 2 are copied into AppState.estateInsertHeader; positions 0
                // and 3 leave its type as it was. The ticket itself reads the spinner position at
                // submit time.
                if(i==1 || i==2)
                    AppState.estateInsertHeader.setType(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        typeSpinner.setAdapter(typeAdapter);
    }

    /**
     * Priority positions run from 0 to 3 in the listed order, and submit sends that index.
     */
    private void setupPrioritySpinner(){

        List<String> items=new ArrayList<>();
        items.add("بسیار مهم");
        items.add("مهم");
        items.add("عادی");
        items.add("پایین");

        ArrayAdapter<String> priorityAdapter=new ArrayAdapter<String>(getContext(), R.layout.simple_spinner_item,items) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };

        prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes the same estateInsertHeader type field as the type spinner, so whichever
                // of the two spinners changed last to position 1 or 2 sets that value.
                if(i==1 || i==2)
                    AppState.estateInsertHeader.setType(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        prioritySpinner.setAdapter(priorityAdapter);

    }

    /**
     * Must run after rootView is inflated, since every lookup searches that view.
     */
    private void bindViews() {

        backButton = rootView.findViewById(R.id.img_back);
        fileButton = rootView.findViewById(R.id.btn_file);

        titleEdit = rootView.findViewById(R.id.edt_title);
        descriptionEdit = rootView.findViewById(R.id.edt_desc);

        submitButton = rootView.findViewById(R.id.btn_submit);
        typeSpinner = rootView.findViewById(R.id.spinner);
        prioritySpinner = rootView.findViewById(R.id.spn_2);

        fileRecycler=rootView.findViewById(R.id.rec_file);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On a repeat call the cached view is returned unchanged, keeping typed text, spinner
        // choices and picked files.
        if(rootView==null) {

            rootView = inflater.inflate(R.layout.frg_add_ticket, container, false);

            // The picker callback and the submit handler both use this list, so both need
            // onCreateView to have run first.
            filePaths = new ArrayList<>();

            bindViews();

            setupTypeSpinner();
            setupPrioritySpinner();

            // A single repository instance is captured by the submit listener and reused for every
            // send from this view.
            ApiRepository apiRepository = new ApiRepository();

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    getFragmentManager().popBackStack();
                }
            });

            fileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getContext(), FilePickerActivity.class);

                    // Allows files, images, audio and video, camera capture for images and video,
                    // and hidden and .nomedia entries, with at most five selections.
                    intent.putExtra("CONFIGS", new Configurations.Builder()
                            .setCheckPermission(true)
                            .setSelectedMediaFiles(selectedMedia)
                            .setShowFiles(true)
                            .setShowImages(true)
                            .setShowAudios(true)
                            .setShowVideos(true)
                            .setIgnoreNoMedia(false)
                            .enableVideoCapture(true)
                            .enableImageCapture(true)
                            .setIgnoreHiddenFile(false)
                            .setMaxSelection(5)
                            .build());

                    filePickerLauncher.launch(intent);
                }
            });


            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both fields are checked before acting, so both errors can show at once;
                    // whitespace-only input counts as empty, e.g. "   " trims to length 0,
                    // although the text sent is not trimmed.
                    boolean valid = true;
                    if (titleEdit.getText().toString().trim().length() == 0) {
                        titleEdit.setError("وارد کردن این فیلد الزامی می باشد.");
                        valid = false;
                    }

                    if (descriptionEdit.getText().toString().trim().length() == 0) {
                        descriptionEdit.setError("وارد کردن این فیلد الزامی می باشد.");
                        valid = false;
                    }

                    if (valid == true) {

                        // Type and priority go as spinner positions, and filePaths may be empty
                        // when nothing was picked.
                        apiRepository.sendTicketWithAttachments(
                                getContext(),
                                titleEdit.getText().toString(),
                                typeSpinner.getSelectedItemPosition(),
                                prioritySpinner.getSelectedItemPosition(),
                                descriptionEdit.getText().toString(),
                                filePaths,
                                new ApiRepository.InsertCallback() {
                                    @Override
                                    public void onResult(boolean hasResult, int statusCode, boolean data, String message) {
                                        // A screen left before the answer came shows nothing.
                                        if (getContext() == null) {
                                            return;
                                        }

                                        // The server's message is shown for success and failure
                                        // alike.
                                        MessageDialog2 messageDialog2 = new MessageDialog2(
                                                getContext(), "نتیجه درخواست تیکت", message);
                                        messageDialog2.show();

                                        // The OK button is looked up only after show().
                                        AppCompatButton okButton = messageDialog2.findViewById(R.id.btn_ok);

                                        okButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                messageDialog2.dismiss();
                                                // Only a 200 status with data true closes the ticket
                                                // screen; any other answer keeps it open so the user
                                                // can edit and send again.
                                                if (statusCode == 200 && data) {
                                                    getFragmentManager().popBackStack();
                                                }
                                            }
                                        });
                                    }
                                }
                        );
                    }
                }
            });
        }
        return rootView;
    }
}
