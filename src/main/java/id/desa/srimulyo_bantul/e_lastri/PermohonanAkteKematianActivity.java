/*
 * Collects a death-certificate request: the identity saved by LoginActivity is read from KEYPREF
 * into a header, ten required fields are checked for blanks, and the combined text is sent as the
 * query of an api.whatsapp.com send URL opened by a VIEW intent limited to the com.whatsapp
 * package. Preferences are loaded in onCreate before the header strings are read and the views
 * filled, and the header is not refreshed afterwards. A successful send finishes the activity.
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

public class PermohonanAkteKematianActivity extends AppCompatActivity {

    /**
     * Header views filled once from preferences; the ten inputs are not kept as fields but found
     * by id on each click.
     */
    private TextView tvNama, tvNik, tvNohp;
    private Button btnKirim;

    private String namaHeader, noKkHeader, noTelpHeader;
    /**
     * Filled from the ten inputs on each click and used only to build that click's message.
     */
    private String namaAlmarhum, tempatTanggalLahir, tempatTanggalKematian, sebabKematian, jam, anakKe,
            ayah, ibu, saksi1, saksi2;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permohonan_akte_kematian);

        //memanggil data Shared Preferences
        preferences = getSharedPreferences(LoginActivity.KEYPREF, Context.MODE_PRIVATE);
        getStringPreferences();

        //call method yang sudah dibuat
        setFindView();
        setNamaNikNohp();
        setButtonKirim();


    }

    private void setButtonKirim() {
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each input is fetched again on every click; trim() turns an entry of only spaces
                // into "", so it fails the checks below.
                namaAlmarhum = ((EditText) findViewById(R.id.etNamaAlmarhumPAKematianAct)).getText().toString().trim();
                tempatTanggalLahir = ((EditText) findViewById(R.id.etTtlPAKematianAct)).getText().toString().trim();
                tempatTanggalKematian = ((EditText) findViewById(R.id.etTtkPAKematianAct)).getText().toString().trim();
                sebabKematian = ((EditText) findViewById(R.id.etSebabKematianPAKematianAct)).getText().toString().trim();
                jam = ((EditText) findViewById(R.id.etJamPAKematianAct)).getText().toString().trim();
                anakKe = ((EditText) findViewById(R.id.etAnakKePAKematianAct)).getText().toString().trim();
                ayah = ((EditText) findViewById(R.id.etAyahPAKematianAct)).getText().toString().trim();
                ibu = ((EditText) findViewById(R.id.etIbuPAKematianAct)).getText().toString().trim();
                saksi1 = ((EditText) findViewById(R.id.etSaksi1PAKematianAct)).getText().toString().trim();
                saksi2 = ((EditText) findViewById(R.id.etSaksi2PAKematianAct)).getText().toString().trim();

                // Only the first missing field in this order is reported per click, e.g. with both
                // name and cause empty the user sees just the name message; the two witness fields
                // use the same message.
                if (TextUtils.isEmpty(namaAlmarhum)) {
                    Toast.makeText(getBaseContext(), "Nama almarhum wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tempatTanggalLahir)) {
                    Toast.makeText(getBaseContext(), "Tempat tanggal lahir wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tempatTanggalKematian)) {
                    Toast.makeText(getBaseContext(), "Tempat tanggal kematian wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(sebabKematian)) {
                    Toast.makeText(getBaseContext(), "Sebab kematian wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(jam)) {
                    Toast.makeText(getBaseContext(), "Jam wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(anakKe)) {
                    Toast.makeText(getBaseContext(), "Anak keberapa wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ayah)) {
                    Toast.makeText(getBaseContext(), "Ayah wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ibu)) {
                    Toast.makeText(getBaseContext(), "Ibu wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(saksi1)) {
                    Toast.makeText(getBaseContext(), "Saksi wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(saksi2)) {
                    Toast.makeText(getBaseContext(), "Saksi wajib diisi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else {

                    // setAction replaces ACTION_MAIN, so the effective action is VIEW on the URL
                    // set below; restricting to com.whatsapp means startActivity throws
                    // ActivityNotFoundException when no activity in that package can handle it.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    sendIntent.setPackage("com.whatsapp");
                    // Uri.encode turns spaces, colons, commas and newlines into escapes, e.g. "Ibu
                    // : abc" becomes "Ibu%20%3A%20abc" and "Tempat, Tanggal" becomes
                    // "Tempat%2C%20Tanggal", so the multi-line text survives as a single query
                    // value.
                    String url = "https://api.whatsapp.com/send?phone=6281200000000&text=" + Uri.encode("*e-LASTRI*\n-------------------------------------------\n" +
                            "Nama : " + namaHeader + "\n" +
                            "No KK : " + noKkHeader + "\n" +
                            "No Telp : " + noTelpHeader + "\n\n" +
                            "*Permohonan Akte Kematian*\n" +
                            "Nama Almarhum : " + namaAlmarhum + "\n" +
                            "Tempat, Tanggal Lahir : " + tempatTanggalLahir + "\n" +
                            "Tempat, Tanggal Kematian : " + tempatTanggalKematian + "\n" +
                            "Sebab Kematian : " + sebabKematian + "\n" +
                            "Jam : " + jam + "\n" +
                            "Anak Ke : " + anakKe + "\n" +
                            "Ayah : " + ayah + "\n" +
                            "Ibu : " + ibu + "\n" +
                            "Saksi : " + saksi1 + "\n" +
                            "Saksi : " + saksi2);

                    sendIntent.setData(Uri.parse(url));
                    startActivity(sendIntent);

                    // Finishing right after the hand-off drops the typed values and returns the
                    // user to the previous screen on Back.
                    finish();

                }

            }
        });
    }


    /**
     * Each key falls back to "" when missing, which is also the value LoginActivity writes on
     * reset, so an unfilled identity shows as blank header fields.
     */
    private void getStringPreferences() {
        namaHeader = preferences.getString(LoginActivity.KEYNAMA, "");
        noKkHeader = preferences.getString(LoginActivity.KEYNIK, "");
        noTelpHeader = preferences.getString(LoginActivity.KEYNOHP, "");
    }

    /**
     * Uses the same "No KK" and "No Telp" labels as the message header; the name line has no
     * label.
     */
    private void setNamaNikNohp() {
        tvNama.setText(namaHeader);
        tvNik.setText("No KK : " + noKkHeader);
        tvNohp.setText("No Telp : " + noTelpHeader);
    }

    private void setFindView() {
        tvNama = findViewById(R.id.tvNamaPAKematianAct);
        tvNik = findViewById(R.id.tvNikPAKematianAct);
        tvNohp = findViewById(R.id.tvNohpPAKematianAct);
        btnKirim = findViewById(R.id.btnKirimPAKematianAct);
    }
}
