/*
 * Shows a menu of image buttons, one per letter type plus a manual option, and opens the matching
 * form screen when one is tapped. onCreate sets the layout, copies the nik, nohp and nama extras
 * from the launching intent into fields, then finds each button and registers this activity as
 * their shared click listener. onClick maps the tapped view's id to a target activity class
 * through a switch and starts it with a new intent that carries no extras.
 */
package id.desa.srimulyo_bantul.e_lastri;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class PilihSuratActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Filled in getIntentExtras. getStringExtra returns null for a key the caller did not put, so
     * any of these can be null.
     */
    private String nik, nohp, nama;
    /**
     * Thirteen image buttons, one per layout id in setButton. All share this activity as listener,
     * so onClick tells them apart by view id, not by which field holds them.
     */
    private ImageView btnSuratKeteranganUsaha, btnSuratKeteranganDomisili, btnPermohonanAkteKematian,
            btnSuratPengantarKtp, btnSuratKeteranganTidakMampu, btnSuratKeteranganDuplikatAkteNikah,
            btnSuratPengantarNikah, btnSuratKeteranganPindahPenduduk, btnSuratKeteranganMenjadiPenduduk,
            btnPermohonanAkteKelahiran, btnSuratPengantarCerai, btnSuratPengantarSkck, btnManual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setButton runs, because findViewById only searches the
        // current content view and returns null for ids not in it.
        setContentView(R.layout.activity_pilih_surat);
        getIntentExtras();
        setButton();
    }

    //mendapatkan data dari intent
    private void getIntentExtras() {
        nik = getIntent().getStringExtra("nik");
        nohp = getIntent().getStringExtra("nohp");
        nama = getIntent().getStringExtra("nama");
    }

    //menentukan ID untuk tombol-tombol surat
    //dan menentukan action click nya
    private void setButton() {
        // Each id must exist in activity_pilih_surat. If one is missing, the field becomes null
        // and its setOnClickListener call below throws.
        btnSuratKeteranganUsaha = findViewById(R.id.button_surat_keterangan_usaha);
        btnSuratKeteranganDomisili = findViewById(R.id.button_surat_keterangan_domisili);
        btnPermohonanAkteKematian = findViewById(R.id.button_permohonan_akte_kematian);
        btnSuratPengantarKtp = findViewById(R.id.button_surat_pengantar_ktp);
        btnSuratKeteranganTidakMampu = findViewById(R.id.button_surat_keterangan_tidak_mampu);
        btnSuratKeteranganDuplikatAkteNikah = findViewById(R.id.button_surat_keterangan_duplikat_akte_nikah);
        btnSuratPengantarNikah = findViewById(R.id.button_surat_pengantar_nikah);
        btnSuratKeteranganPindahPenduduk = findViewById(R.id.button_surat_keterangan_pindah_penduduk);
        btnSuratKeteranganMenjadiPenduduk = findViewById(R.id.button_surat_keterangan_menjadi_penduduk);
        btnPermohonanAkteKelahiran = findViewById(R.id.button_permohonan_akte_kelahiran);
        btnSuratPengantarCerai = findViewById(R.id.button_surat_pengantar_cerai);
        btnSuratPengantarSkck = findViewById(R.id.button_surat_pengantar_skck);
        btnManual = findViewById(R.id.button_manual);

        // Registering the same listener on every button sends all thirteen taps into the single
        // onClick below.
        btnSuratKeteranganUsaha.setOnClickListener(this);
        btnSuratKeteranganDomisili.setOnClickListener(this);
        btnPermohonanAkteKematian.setOnClickListener(this);
        btnSuratPengantarKtp.setOnClickListener(this);
        btnSuratKeteranganTidakMampu.setOnClickListener(this);
        btnSuratKeteranganDuplikatAkteNikah.setOnClickListener(this);
        btnSuratPengantarNikah.setOnClickListener(this);
        btnSuratKeteranganPindahPenduduk.setOnClickListener(this);
        btnSuratKeteranganMenjadiPenduduk.setOnClickListener(this);
        btnPermohonanAkteKelahiran.setOnClickListener(this);
        btnSuratPengantarCerai.setOnClickListener(this);
        btnSuratPengantarSkck.setOnClickListener(this);
        btnManual.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts as null and is replaced by whichever case matches the clicked id. Each case only
        // sets the target class, so the opened screen gets none of the nik, nohp or nama values
        // held here. The form screens shown read the user's details from shared preferences
        // instead.
        Intent i = null;

        // Switching on the view id works because every button uses this activity as listener. For
        // example, tapping the view with id button_manual picks SuratManualActivity.
        switch (v.getId()){
            case R.id.button_surat_keterangan_usaha:
                i=new Intent(this, SuratKeteranganUsahaActivity.class);
                break;
            case R.id.button_surat_keterangan_domisili:
                i=new Intent(this, SuratKeteranganDomisiliActivity.class);
                break;
            case R.id.button_permohonan_akte_kematian:
                i=new Intent(this, PermohonanAkteKematianActivity.class);
                break;
            case R.id.button_surat_pengantar_ktp:
                i=new Intent(this, SuratPengantarKTPActivity.class);
                break;
            case R.id.button_surat_keterangan_tidak_mampu:
                i=new Intent(this, SuratKeteranganTidakMampuActivity.class);
                break;
            case R.id.button_surat_keterangan_duplikat_akte_nikah:
                i=new Intent(this, SuratKeteranganDuplikatAkteNikahActivity.class);
                break;
            case R.id.button_surat_pengantar_nikah:
                i=new Intent(this, SuratPengantarNikahActivity.class);
                break;
            case R.id.button_surat_keterangan_pindah_penduduk:
                i=new Intent(this, SuratKeteranganPindahPendudukActivity.class);
                break;
            case R.id.button_surat_keterangan_menjadi_penduduk:
                i=new Intent(this, SuratKeteranganMenjadiPendudukActivity.class);
                break;
            case R.id.button_permohonan_akte_kelahiran:
                i=new Intent(this, PermohonanAkteKelahiranActivity.class);
                break;
            case R.id.button_surat_pengantar_cerai:
                i=new Intent(this, SuratPengantarCeraiActivity.class);
                break;
            case R.id.button_surat_pengantar_skck:
                i=new Intent(this, SuratPengantarSKCKActivity.class);
                break;
            case R.id.button_manual:
                i=new Intent(this, SuratManualActivity.class);
                break;

        }
        // Opens the chosen screen on top of this one. This activity is not finished, so pressing
        // back returns to the menu.
        startActivity(i);
    }
}
