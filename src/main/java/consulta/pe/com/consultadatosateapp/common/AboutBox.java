package consulta.pe.com.consultadatosateapp.common;

import android.app.Activity;
import android.app.AlertDialog;

import consulta.pe.com.consultadatosateapp.R;
import consulta.pe.com.consultadatosateapp.config.ServicesConfig;

/**
 * The "Acerca de" dialog: the app's name and its version.
 */
public class AboutBox {

	public static void Show(Activity actividad) {
		new AlertDialog.Builder(actividad)
				.setTitle(R.string.app_name)
				.setMessage("Versión " + ServicesConfig.versionApp)
				.setPositiveButton("Aceptar", null)
				.show();
	}
}
