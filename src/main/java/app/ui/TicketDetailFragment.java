/*
 * Shows one support ticket's details and lets the user reply to it or close it. The ticket passed
 * to the constructor is stored as JSON in the fragment arguments and read back in onCreateView, so
 * an instance recreated by the framework gets the same data. The view then lists the ticket's
 * messages and maps its numeric department, status and level codes to labels. The reply dialog
 * sends the typed text with the paths that filePickerLauncher's callback put into mediaPaths.
 * Closing asks for confirmation first and, on a 200 response, marks the ticket closed on screen.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultDetailsTicket;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MessageAdapter2;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.google.gson.Gson;

public class TicketDetailFragment extends Fragment {
    private View rootView;

    /**
     * Stores the ticket both in the field and, serialized with Gson, in the arguments.
     * onCreateView overwrites the field from the arguments, so the arguments are what the screen
     * actually shows.
     */
    public TicketDetailFragment(ResultDetailsTicket resultItem) {
        ticket = resultItem;
        Bundle args = new Bundle();
        args.putString("ticket", new Gson().toJson(resultItem));
        setArguments(args);
    }

    /** For the framework, which recreates the fragment with its arguments. */
    public TicketDetailFragment() {
    }

    /**
     * Opens a dialog with its own layout for writing a reply. Its send button posts the text and
     * the current attachments, its file button starts the picker through filePickerLauncher, and
     * its close button dismisses it without sending anything.
     */
    private void showReplyDialog() {
        final Dialog dialog = new Dialog(getContext());
        // The no-title feature has to be requested before setContentView, which is why this step
        // comes first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_replay_ticket);
        // Width fills the screen while height follows the dialog's content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatButton buttonFile = dialog.findViewById(R.id.btn_file);
        AppCompatButton buttonSendTicket = dialog.findViewById(R.id.btn_replay_ticket);
        AppCompatButton buttonClose = dialog.findViewById(R.id.btn_back);
        final EditText edtDescriptionTicket = dialog.findViewById(R.id.edt_desc);

        buttonSendTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiRepository requestClient = new ApiRepository();
                // Sends whatever mediaPaths holds at the moment of the click. The list is empty
                // when no file has been picked since the view was created or the last reply.
                requestClient.replyTicket(getContext(), ticket.getTicketId(), edtDescriptionTicket.getText().toString(), mediaPaths, new ApiRepository.MessageCallback3() {
                    @Override
                    public void onResult(boolean success, int statusCode, String message) {
                        // The outcome is shown in a separate message dialog whatever the result,
                        // using the server's message, unless the screen is gone by then.
                        if (getContext() == null) return;
                        MessageDialog2 dialogPasswordChanged = new MessageDialog2(getContext(), "نتیجه درخواست شما", message);
                        dialogPasswordChanged.show();
                        dialog.dismiss();
                    }
                });
                // The files went with this reply; the next one starts without them.
                mediaPaths.clear();
                // The dialog closes right away without waiting for the server; the callback's own
                // dismiss then finds it already closed.
                dialog.dismiss();
            }
        });
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        buttonFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reopens the picker with selectedFiles as the preselection, allowing up
                // to five files, images, audio or video items, hidden and no-media files included,
                // plus photo and video capture.
                Intent intent = new Intent(getContext(), FilePickerActivity.class);
                intent.putExtra(FilePickerActivity.CONFIGS, new Configurations.Builder()
                        .setCheckPermission(true)
                        .setSelectedMediaFiles(selectedFiles)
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


        dialog.show();
    }

    /**
     * Handed to the picker as its initial selection.
     */
    private ArrayList<MediaFile> selectedFiles = new ArrayList<>();
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; the lambda runs when the picker returns.
     */
    ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled picker leaves mediaPaths unchanged. A successful pick replaces the
                // list with the new paths in order, so picking three files after an earlier pick
                // of two leaves exactly three paths.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    List<MediaFile> files = result.getData().getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES);
                    if (files != null) {
                        this.mediaPaths.clear();
                        for (int i = 0; i < files.size(); i++) {
                            this.mediaPaths.add(files.get(i).getPath());
                        }
                    } else {
                        // Reached when the result carries no media list; mediaPaths then keeps its
                        // previous contents.
                        Toast.makeText(getContext(), "Image not selected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
    /**
     * Rebuilt from the arguments in onCreateView; the reply and close requests read its ticket id.
     */
    private ResultDetailsTicket ticket;
    private RecyclerView messageList;
    private AppCompatButton closeButton, replyButton;
    private TextView numberText, titleText, levelText, statusText, categoryText;
    private ConstraintLayout cardLayout;
    private ImageView closeImage;
    private LinearLayout buttonLayout;
    /**
     * Created in onCreateView, filled by the picker callback and emptied once a reply sends it.
     */
    private List<String> mediaPaths;

    /**
     * Looks up every view field in rootView, so it must run after inflation; the listeners and
     * label code in onCreateView all rely on these references.
     */
    private void bindViews() {
        messageList = rootView.findViewById(R.id.rec_message);
        closeButton = rootView.findViewById(R.id.btn_close_ticket);
        replyButton = rootView.findViewById(R.id.btn_replay_ticket);
        numberText = rootView.findViewById(R.id.txv_number_ticket);
        titleText = rootView.findViewById(R.id.txv_title);
        levelText = rootView.findViewById(R.id.txv_olaviat);
        statusText = rootView.findViewById(R.id.txv_status);
        categoryText = rootView.findViewById(R.id.txv_category);
        cardLayout = rootView.findViewById(R.id.constraintLayout_card);
        closeImage = rootView.findViewById(R.id.img_close);
        buttonLayout = rootView.findViewById(R.id.lil_btn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh list each time the view is created, so attachments picked for an earlier view
        // are dropped.
        mediaPaths = new ArrayList<>();
        // Reading the ticket from the arguments rather than the field lets the no-argument
        // constructor work, since the framework restores the saved arguments when it recreates the
        // fragment.
        ticket = new Gson().fromJson(requireArguments().getString("ticket"), ResultDetailsTicket.class);
        rootView = inflater.inflate(R.layout.dialog_details_ticket, container, false);
        bindViews();

        // The adapter gets the message list of the ticket that was just deserialized.
        MessageAdapter2 messageAdapter = new MessageAdapter2(getContext(), ticket.getMessages());
        messageList.setAdapter(messageAdapter);
        messageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplyDialog();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog's yes and no buttons are looked up in the dialog itself
                // and wired up before it is shown.
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                AppCompatButton yesButton = dialog.findViewById(R.id.btn_yes);
                AppCompatButton noButton = dialog.findViewById(R.id.btn_no);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ApiRepository api = new ApiRepository();
                        // The close request is sent only after the user confirms.
                        api.closeTicket(getContext(), ticket.getTicketId(), new ApiRepository.MessageCallback3() {
                            @Override
                            public void onResult(boolean success, int statusCode, String message) {
                                // The confirmation closes first whatever the outcome. The result
                                // dialog needs a live context, so it and the on-screen changes are
                                // skipped if the fragment has been detached by then.
                                dialog.dismiss();
                                if (getContext() == null) return;
                                MessageDialog2 dialog2 = new MessageDialog2(getContext(),"نتیجه بستن تیکت شما", message);
                                dialog2.show();
                                // Only a successful 200 response updates the screen: the close
                                // button is hidden as it is for status 4 on load, the status label
                                // reads closed, and the card turns red.
                                if (success&&statusCode==200) {
                                    closeButton.setVisibility(View.GONE);
                                    statusText.setText("بسته شده");
                                    cardLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
                                }
                            }
                        });
                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen by popping the back stack.
                getFragmentManager().popBackStack();
            }
        });

        numberText.setText(String.valueOf(ticket.getTicketNumber()));
        // The title goes into the status label first; any status code from 0 to 4 replaces it
        // below, so it stays there only for other codes.
        statusText.setText(ticket.getTitle());
        //دپارتمان
        switch (ticket.getDepartment()) {
            case 0:
                categoryText.setText("دپارتمان کارشناسان و کلیه آگهی های املاک نمونه");
                break;
            case 1:
                categoryText.setText("دپارتمان بازاریابان و مشاوران املاک نمونه");
                break;
            case 2:
                categoryText.setText("دپارتمان پذیرش تبلیغات و امور مالی");
                break;
            case 3:
                categoryText.setText("دپارتمان پیشنهادات و شکایات");
                break;
        }
        //وضعیت
        switch (ticket.getStatus()) {
            case 0:
                statusText.setText("در انتظار پاسخ");
                statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_yellow));
                statusText.setTextColor(getResources().getColor(R.color.yellow_status));
                break;
            case 1:
                statusText.setText("پاسخ داده شد");
                statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_success_status));
                statusText.setTextColor(getResources().getColor(R.color.green_status));
                break;
            case 2://در حال بررسی
                statusText.setText("در حال بررسی");
                statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_blue));
                statusText.setTextColor(getResources().getColor(R.color.blue_status));
                break;
            case 3://بدون پاسخ
                statusText.setText("بدون پاسخ");
                statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_gray));
                statusText.setTextColor(getResources().getColor(R.color.gray_status));
                break;
            case 4://بسته شده
                statusText.setText("بسته شده");
                statusText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_red));
                statusText.setTextColor(getResources().getColor(R.color.red_status));
                closeButton.setVisibility(View.GONE);
                break;
        }
        //اولویت
        switch (ticket.getLevel()) {
            case 0://بسیار مهم
                levelText.setText("بسیار مهم");
                break;
            case 1://عادی
                levelText.setText("عادی");
                break;
            case 2://مهم
                levelText.setText("مهم");
                break;
            case 3://پایین
                levelText.setText("پایین");
                break;
        }
        titleText.setText(ticket.getTitle());


        return rootView;
    }
}
