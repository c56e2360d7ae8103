/*
 * Specializes the inherited user-log manager so that it records login and logout events and
 * resolves log types through the TipoLogSped enum.
 */
package com.evbenix.sped.log.usuario;

import com.evbenix.log.usuario.control.ImpossivelLogarException;
import com.evbenix.log.usuario.control.LogUsuarioManager;
import com.evbenix.log.usuario.model.ITipoLog;
import com.evbenix.log.usuario.model.IUsuario;

import java.util.Date;

public abstract class SpedLogUsuarioManager extends LogUsuarioManager {

	public void newLogLogin(Date dataHora, IUsuario usuario) throws ImpossivelLogarException {
		// The first and last arguments are passed as null, and the log type and timestamp come
		// from this call.
		buildLogUsuario(null, TipoLogSped.LOGIN, dataHora, usuario, null);
	}

	public void newLogLogout(Date dataHora, IUsuario usuario) throws ImpossivelLogarException {
		buildLogUsuario(null, TipoLogSped.LOGOUT, dataHora, usuario, null);
	}

	public ITipoLog[] getTodosTiposLog() {
		return TipoLogSped.values();
	}

	public ITipoLog getTipoLog(final String tipo) {
		try {
			// valueOf needs the exact constant name: "LOGIN" yields LOGIN, while "Login" or a null
			// tipo throws, and the catch returns null.
			return TipoLogSped.valueOf(tipo);
		} catch (Exception e) {
			return null;
		}
	}

}
