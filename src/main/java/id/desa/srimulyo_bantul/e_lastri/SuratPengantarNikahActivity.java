/*
 * Shows a marriage cover-letter form under a header holding the logged-in user's name, KK number
 * and phone, read from the LoginActivity preferences. When the user sends, it checks the inputs
 * and passes them on as one formatted text message. onCreate loads the stored header strings,
 * binds the header views and button, fills the header and then installs the click listener, and
 * each step uses values the one before it set. The click handler reads sixteen EditTexts into
 * fields and stops with a Toast at the first empty required field. Otherwise it opens a WhatsApp
 * send URL and closes the activity.
 */
package id.desa.srimulyo_bantul.e_lastri;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SuratPengantarNikahActivity extends AppCompatActivity {

    /**
     * Opened in onCreate on the preferences file named by LoginActivity.KEYPREF, and only read
     * here.
     */
    private SharedPreferences preferences;

    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;

    /**
     * Header values are loaded once in onCreate, and a missing key yields an empty string, so the
     * header and message then show a label with nothing after it.
     */
    private String namaHeader, noKkHeader, noTelpHeader;
    /**
     * These form fields are filled from the EditTexts on each click, not while typing, so they
     * hold the values of the latest send attempt.
     */
    private String namaAyah, alamatAyah, ttlAyah, pekerjaanAyah;
    private String namaIbu, alamatIbu, ttlIbu, pekerjaanIbu;
    private String namaCalon, alamatCalon, ttlCalon, pekerjaanCalon;
    private String tempatMenikah, masKawin, jam, namaMantan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_pengantar_nikah);

        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);

        // Must run before setNamaNikNohp, which concatenates these strings; in the reverse order
        // the header would read "No KK : null".
        getStringPreferences();
        // Binds the views that the next two calls use; calling those first would throw
        // NullPointerException on the still-unset fields.
        setFindView();
        setNamaNikNohp();
        setButtonKirim();
    }

    /**
     * All input is read when the button is clicked, so edits made at any time after the screen
     * opens are included in the message.
     */
    private void setButtonKirim(){
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each value is trimmed, so a field holding only spaces becomes empty and fails
                // the checks below.
                namaAyah = ((EditText) findViewById(R.id.etNamaAyahSPNikahAct)).getText().toString().trim();
                alamatAyah = ((EditText) findViewById(R.id.etAlamatAyahSPNikahAct)).getText().toString().trim();
                ttlAyah = ((EditText) findViewById(R.id.etTtlAyahSPNikahAct)).getText().toString().trim();
                pekerjaanAyah = ((EditText) findViewById(R.id.etPekerjaanAyahSPNikahAct)).getText().toString().trim();

                namaIbu = ((EditText) findViewById(R.id.etNamaIbuSPNikahAct)).getText().toString().trim();
                alamatIbu = ((EditText) findViewById(R.id.etAlamatIbuSPNikahAct)).getText().toString().trim();
                ttlIbu = ((EditText) findViewById(R.id.etTtlIbuSPNikahAct)).getText().toString().trim();
                pekerjaanIbu = ((EditText) findViewById(R.id.etPekerjaanIbuSPNikahAct)).getText().toString().trim();

                namaCalon = ((EditText) findViewById(R.id.etNamaCalonSPNikahAct)).getText().toString().trim();
                alamatCalon = ((EditText) findViewById(R.id.etAlamatCalonSPNikahAct)).getText().toString().trim();
                ttlCalon = ((EditText) findViewById(R.id.etTtlCalonSPNikahAct)).getText().toString().trim();
                pekerjaanCalon = ((EditText) findViewById(R.id.etPekerjaanCalonSPNikahAct)).getText().toString().trim();

                tempatMenikah = ((EditText) findViewById(R.id.etTempatMenikahSPNikahAct)).getText().toString().trim();
                masKawin = ((EditText) findViewById(R.id.etMasKawinSPNikahAct)).getText().toString().trim();
                jam = ((EditText) findViewById(R.id.etJamSPNikahAct)).getText().toString().trim();
                namaMantan = ((EditText) findViewById(R.id.etNamaMantanSPNikahAct)).getText().toString().trim();

                // Checks run in form order and stop at the first empty field, showing one Toast
                // and leaving the form open. For example, with the father's name filled but his
                // address blank, only the address message appears. namaMantan has no check and is
                // sent as typed, even when empty.
                if(TextUtils.isEmpty(namaAyah)){
                    Toast.makeText(getBaseContext(), "Nama ayah wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(alamatAyah)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(ttlAyah)){
                    Toast.makeText(getBaseContext(), "Tempat tanggal lahir wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(pekerjaanAyah)){
                    Toast.makeText(getBaseContext(), "Pekerjaan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(namaIbu)){
                    Toast.makeText(getBaseContext(), "Nama ibu wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(alamatIbu)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(ttlIbu)){
                    Toast.makeText(getBaseContext(), "Tempat tanggal lahir wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(pekerjaanIbu)){
                    Toast.makeText(getBaseContext(), "Pekerjaan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(namaCalon)){
                    Toast.makeText(getBaseContext(), "Nama calon wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(alamatCalon)){
                    Toast.makeText(getBaseContext(), "Alamat wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(ttlCalon)){
                    Toast.makeText(getBaseContext(), "Tempat tanggal lahir wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(pekerjaanCalon)){
                    Toast.makeText(getBaseContext(), "Pekerjaan wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(tempatMenikah)){
                    Toast.makeText(getBaseContext(), "Tempat menikah wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(masKawin)){
                    Toast.makeText(getBaseContext(), "Mas kawin wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(jam)){
                    Toast.makeText(getBaseContext(), "Jam wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                }else{
                    // The action given here is replaced on the next line, so the intent goes out
                    // as ACTION_VIEW and setPackage restricts it to the com.whatsapp app.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");
                    // The whole message is built as one string and passed through Uri.encode,
                    // which turns newlines, spaces, colons and asterisks into percent escapes (a
                    // newline becomes %0A). The text therefore stays a single text query parameter
                    // after the fixed phone number.
                    String url = "https://api.whatsapp.com/send?phone=6280000000000&text=" + Uri.encode("*e-LASTRI*\n" +
                            "-------------------------------------------\n" +
                            "Nama : " + namaHeader + "\n" +
                            "No KK : " + noKkHeader + "\n" +
                            "No Telp : " + noTelpHeader + "\n\n" +
                            "*Surat Pengantar Nikah*\n" +
                            "Nama Ayah : " + namaAyah + "\n" +
                            "Alamat : " + alamatAyah + "\n" +
                            "Tempat, Tanggal Lahir : " + ttlAyah + "\n" +
                            "Pekerjaan : " + pekerjaanAyah + "\n\n" +
                            "Nama Ibu : " + namaIbu + "\n" +
                            "Alamat : " + alamatIbu + "\n" +
                            "Tempat, Tanggal Lahir : " + ttlIbu + "\n" +
                            "Pekerjaan : " + pekerjaanIbu + "\n\n" +
                            "Nama Calon : " + namaCalon + "\n" +
                            "Alamat : " + alamatCalon + "\n" +
                            "Tempat Tanggal Lahir : " + ttlCalon + "\n" +
                            "Pekerjaan : " + pekerjaanCalon + "\n\n" +
                            "Tempat Menikah : " + tempatMenikah + "\n" +
                            "Mas Kawin : " + masKawin + "\n" +
                            "Jam : " + jam + "\n" +
                            "Nama Mantan : " + namaMantan);

                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);

                    // Closes the form right after launching, so returning from WhatsApp goes back
                    // to the previous screen and the typed values are discarded.
                    finish();
                }
            }
        });
    }

    private void getStringPreferences(){
        // The value stored under KEYNIK goes into noKkHeader and is labeled "No KK" wherever it is
        // shown.
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    private void setNamaNikNohp(){
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : " + noKkHeader);
        tvNohp.setText("No Telp : " + noTelpHeader);
    }

    private void setFindView(){
        tvNama = findViewById(R.id.tvNamaSPNikahAct);
        tvNik = findViewById(R.id.tvNikSPNikahAct);
        tvNohp = findViewById(R.id.tvNohpSPNikahAct);

        btnKirim = findViewById(R.id.btnKirimSPNikahAct);
    }
}
