package consulta.pe.com.consultadatosateapp.config;

public class ServicesConfig {
    public static final String url_json="http://203.0.113.10/portal/AppServices/";
    public static final String versionApp="1.0.0";
    public static final String metodo_login="loginUsuario";
    public static final String metodo_version="consultaVersion";
    public static final String metodo_vehiculo="consultaPlaca";
    public static final String metodo_conductor="consultaConductor";
    public static final String metodo_empresa="consultaEmpresa";
}
