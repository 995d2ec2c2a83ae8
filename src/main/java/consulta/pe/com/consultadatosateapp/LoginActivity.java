/*
 * Runs the login form for inspector mode: the user and password are checked for being non-empty,
 * then sent to Consumir_Usuario_Json.invoceWS on a background thread. onPostExecute reads the
 * reply on the UI thread and, when the status is OK, opens VehiculoBusquedaActivity. The click
 * handler, the background task and onPostExecute pass data through the fields varUsuario,
 * varPassword, varView and mapRespuesta. The back key is caught to ask before leaving the app.
 */
package consulta.pe.com.consultadatosateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import consulta.pe.com.consultadatosateapp.call.Consumir_Usuario_Json;
import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity {

	/**
	 * Written by doInBackground and read by onPostExecute; it is expected to hold a Boolean under
	 * "res" and, on success, a map under "datosUsuario".
	 */
	private HashMap mapRespuesta;
	/**
	 * Set by the click handler just before the task starts, so the background thread sends the
	 * values typed at submit time.
	 */
	private String varPassword = "";
	private String varUsuario = "";
	private View varView;
	private Context varContext;
	private boolean boolres = false;

	private ListView lista;
	private Button btnIngresar;
	private LinearLayout llfondologin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Button
		btnIngresar = (Button) findViewById(R.id.btnConsumir);

		lista = (ListView) findViewById(R.id.lstAdministrado);

		EditText texto1 = (EditText) findViewById(R.id.txtBuscador1);
		EditText texto2 = (EditText) findViewById(R.id.txtBuscador2);

		llfondologin = (LinearLayout) findViewById(R.id.llFondoLogin);

		texto1.setText("");
		texto2.setText("");

		// Starting state with the loading panel hidden and the form shown; the click handler swaps
		// the two and onPostExecute swaps them back.
		findViewById(R.id.loadingPanelLogin).setVisibility(View.INVISIBLE);
		llfondologin.setVisibility(View.VISIBLE);

		Typeface myTypeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/OpenSans-Regular.ttf");
		texto1.setTypeface(myTypeface);
		texto2.setTypeface(myTypeface);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The listener is set on each resume, and each call replaces the one set before.
		btnIngresar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditText texto1 = (EditText) findViewById(R.id.txtBuscador1);
				EditText texto2 = (EditText) findViewById(R.id.txtBuscador2);
				// Only the length is checked, so a field holding just a space counts as filled.
				if (texto1.getText().toString().length() == 0
						|| texto2.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Debe ingresar usuario y clave", Toast.LENGTH_LONG)
							.show();
				} else {

					varUsuario = texto1.getText().toString();
					varPassword = texto2.getText().toString();
					varView = v;
					// The task starts before the panel is shown, but onPostExecute also runs on
					// the UI thread, so it cannot run until this handler has returned.
					new consumirAsyc().execute();

					findViewById(R.id.loadingPanelLogin).setVisibility(
							View.VISIBLE);
					llfondologin.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * Finishes the login screen after starting the search screen, so the back key there does not
	 * return here.
	 */
	public void buscarDeuda(View view) {

		Intent irParaFormulario = new Intent(LoginActivity.this,
				VehiculoBusquedaActivity.class);
		startActivity(irParaFormulario);
		finish();
	}

	/**
	 * Returning true consumes the back key, so the activity is not closed by default; the dialog
	 * cannot be cancelled, so only its buttons close it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder aleBuilder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_DARK);
			aleBuilder.setMessage("Salir");

			aleBuilder.setCancelable(false);
			aleBuilder.setPositiveButton("Salir",
					new DialogInterface.OnClickListener() {

						@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
						public void onClick(DialogInterface dialog, int id) {
							LoginActivity.this.finish();
							// finishAffinity needs API 16, hence the JELLY_BEAN annotation; the
							// home intent then sends the user to the launcher.
							LoginActivity.this.finishAffinity();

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
	 * Background login call whose result reaches onPostExecute through mapRespuesta rather than
	 * through the return value.
	 */
	private class consumirAsyc extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			String ip = "1.1.1.1";
			mapRespuesta = Consumir_Usuario_Json.invoceWS(varUsuario,
					varPassword, ip);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			Map<String, Object> mapJson = null;
			// Starts as "ERROR", so a reply without "datosUsuario" ends in the wrong-credentials
			// message.
			String vchstatus = "ERROR";

			boolean boolres = (boolean) mapRespuesta.get("res");

			findViewById(R.id.loadingPanelLogin).setVisibility(View.INVISIBLE);
			llfondologin.setVisibility(View.VISIBLE);

			if (boolres) {

				mapJson = (Map<String, Object>) mapRespuesta
						.get("datosUsuario");
				if (mapJson != null) {
					vchstatus = JsonServletUtils.obtener("vchstatus", null,
							mapJson);
				}
				// The match ignores case, so "ok" is accepted; a null status from obtener is
				// rejected.
				if (vchstatus == null || !vchstatus.equalsIgnoreCase("OK")) {
					Toast.makeText(getApplicationContext(),
							"Usuario y/o contraseña incorrecto",
							Toast.LENGTH_LONG).show();

				} else {

					buscarDeuda(varView);
				}

			} else {
				// "res" false means the call itself failed, which gets a different message from
				// bad credentials.
				Toast.makeText(getApplicationContext(),
						"Error en datos ingresados.", Toast.LENGTH_LONG).show();
			}

		}
	};
}
