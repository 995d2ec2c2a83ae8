/*
 * Start menu that chooses between citizen and inspector mode. Each click handler shows the loading
 * panel and runs an AsyncTask whose background step does nothing. Its onPostExecute restores the
 * panels and calls irciudadano or irfiscalizador. These store "CIU" or "FIS" as the mode in the
 * Globals application object and open the next screen: the citizen goes straight to
 * VehiculoBusquedaActivity and the inspector to LoginActivity. The back key asks before leaving
 * the app, as on the login screen.
 */
package consulta.pe.com.consultadatosateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import consulta.pe.com.consultadatosateapp.common.Globals;

import java.util.HashMap;

public class Menu01Activity extends Activity {

	private HashMap mapRespuesta;
	private String varPassword = "";
	private String varUsuario = "";
	/**
	 * Holds the clicked button so onPostExecute can pass it on to the navigation method.
	 */
	private View varView;
	private Context varContext;
	private boolean boolres = false;

	private ListView lista;
	private Button btnCiudadano, btnFiscalizador;
	private LinearLayout llfondologin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu01);

		// Button
		btnCiudadano = (Button) findViewById(R.id.btnCiudadano);
		btnFiscalizador = (Button) findViewById(R.id.btnFiscalizador);		

		lista = (ListView) findViewById(R.id.lstAdministrado);

		EditText texto1 = (EditText) findViewById(R.id.txtBuscador1);
		EditText texto2 = (EditText) findViewById(R.id.txtBuscador2);

		llfondologin = (LinearLayout) findViewById(R.id.llFondoMenu01);

		texto1.setText("");
		texto2.setText("");

		// Starting state: the loading panel is hidden and the menu is shown until a choice is
		// made.
		findViewById(R.id.loadingPanelLogin).setVisibility(View.INVISIBLE);
		llfondologin.setVisibility(View.VISIBLE);

		Typeface myTypeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/OpenSans-Regular.ttf");
		texto1.setTypeface(myTypeface);
		texto2.setTypeface(myTypeface);

	}

	/**
	 * Shows the loading panel and leaves navigation to the task; any exception thrown here is
	 * caught and dropped, so the screen stays as it was.
	 */
	public void onclickciudadano(View v) {
		try {
			varView = v;
			new irciudadanoAsyc().execute();

			findViewById(R.id.loadingPanelLogin).setVisibility(View.VISIBLE);
			llfondologin.setVisibility(View.GONE);

		} catch (Exception e) {

		}
	}
	
	/**
	 * Same flow as onclickciudadano, but it ends in irfiscalizador.
	 */
	public void onclickfiscalizador(View v) {
		try {
			varView = v;
			new irfiscalizadorAsyc().execute();

			findViewById(R.id.loadingPanelLogin).setVisibility(View.VISIBLE);
			llfondologin.setVisibility(View.GONE);

		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Citizen path: skips login and goes straight to the vehicle search.
	 */
	public void irciudadano(View view) {

		Intent irParaFormulario = new Intent(Menu01Activity.this,
				VehiculoBusquedaActivity.class);
		// The mode is kept in the application object because this activity finishes right after;
		// VehiculoActivity reads it later to choose how much data to show.
		Globals app = (Globals) getApplication();
		app.setModoApp("CIU");
		startActivity(irParaFormulario);
		finish();
	}

	/**
	 * Consumes the back key and asks for confirmation; on confirm it closes this task's activities
	 * and opens the home screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder aleBuilder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_DARK);
			aleBuilder.setMessage("Salir");

			aleBuilder.setCancelable(false);
			aleBuilder.setPositiveButton("Salir",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {
							Menu01Activity.this.finish();
							Menu01Activity.this.finishAffinity();

							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_HOME);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});

			aleBuilder.setNeutralButton("Cancelar",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			aleBuilder.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Inspector path: the login screen comes before the vehicle search.
	 */
	public void irfiscalizador(View view) {

		Intent irParaFormulario = new Intent(Menu01Activity.this,
				LoginActivity.class);

		Globals app = (Globals) getApplication();
		app.setModoApp("FIS");
		startActivity(irParaFormulario);
		finish();
	}

	
	/**
	 * The background step is empty; onPostExecute runs on the UI thread after the click handler
	 * returns, so the loading panel has been shown by then.
	 */
	private class irciudadanoAsyc extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {


			findViewById(R.id.loadingPanelLogin).setVisibility(View.INVISIBLE);
			llfondologin.setVisibility(View.VISIBLE);

			// Navigation finishes this activity, so the panel state set just above only matters if
			// starting the next screen fails.
			irciudadano(varView);

		}
	};
	
	private class irfiscalizadorAsyc extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {


			return null;
		}

		@Override
		protected void onPostExecute(Void result) {


			findViewById(R.id.loadingPanelLogin).setVisibility(View.INVISIBLE);
			llfondologin.setVisibility(View.VISIBLE);

			irfiscalizador(varView);

		}
	};
}
