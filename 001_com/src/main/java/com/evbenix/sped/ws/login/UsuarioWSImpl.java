/*
 * Serves the user operations over the model Usuario, copying to and from the WS Usuario with
 * WSBeans. Passwords are stored in the form Cripto.encode gives, and users sent out have senha
 * cleared by semSenha. A log-in check encodes the offered password and compares it with the stored
 * value, and administrators must also pass it. Not-found and SQL errors leave as
 * WebServiceException, while cadastrarUsuario reports bad input through the declared fault.
 */
package com.evbenix.sped.ws.login;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.WebServiceException;

import org.apache.log4j.Logger;

import com.evbenix.log.usuario.control.ImpossivelLogarException;
import com.evbenix.log.usuario.control.LogUsuarioManager;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.AutenticacaoDAO;
import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.log.usuario.SpedLogUsuarioManager;
import com.evbenix.sped.ws.WSBeans;

import g2ka.nfe.encode.cripto.Cripto;

/**
 * Server side of the users service (/sped/usuario): the USUARIO rows through {@link UsuarioDAO},
 * the native log-in check (users with no authentication server) and the log-in/log-out records of
 * the user log.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.login.UsuarioWS", serviceName = "UsuarioWSService", portName = "UsuarioWSPort", targetNamespace = "http://login.ws.sped.evbenix.com/")
public class UsuarioWSImpl implements UsuarioWS {

	private static final Logger LOGGER = Logger.getLogger(UsuarioWSImpl.class);

	/**
	 * These DAOs are obtained once, when the endpoint is constructed.
	 */
	private final UsuarioDAO usuarioDAO = AbstractDAOFactory.getFactory().getUsuarioDAO();
	private final PerfilDAO perfilDAO = AbstractDAOFactory.getFactory().getPerfilDAO();
	private final AutenticacaoDAO autenticacaoDAO = AbstractDAOFactory.getFactory().getAutenticacaoDAO();

	@Override
	public void desconectou(String identificadorUsuario) {
		registrar(identificadorUsuario, false);
	}

	@Override
	public void conectou(String identificadorUsuario) {
		registrar(identificadorUsuario, true);
	}

	private void registrar(String identificadorUsuario, boolean login) {
		com.evbenix.sped.model.Usuario usuario = usuarioDAO.retornarUsuario(identificadorUsuario);
		if (usuario == null) {
			throw new WebServiceException("Usuário " + identificadorUsuario + " não encontrado.");
		}
		LOGGER.info("Usuário " + identificadorUsuario + (login ? " conectou." : " desconectou."));
		// An unknown user fails before anything is logged. Log records are written only when the
		// global manager is a SpedLogUsuarioManager; otherwise the call ends after the info line.
		if (LogUsuarioManager.getLogUsuarioManager() instanceof SpedLogUsuarioManager) {
			SpedLogUsuarioManager manager = (SpedLogUsuarioManager) LogUsuarioManager.getLogUsuarioManager();
			try {
				if (login) {
					manager.newLogLogin(new Date(), usuario);
				} else {
					manager.newLogLogout(new Date(), usuario);
				}
			} catch (ImpossivelLogarException e) {
				throw new WebServiceException(e.getMessage(), e);
			}
		}
	}

	@Override
	public void excluirUsuario(String arg0) {
		com.evbenix.sped.model.Usuario usuario = usuarioDAO.retornarUsuario(arg0);
		if (usuario == null) {
			throw new WebServiceException("Usuário " + arg0 + " não encontrado.");
		}
		try {
			usuarioDAO.excluirUsuario(usuario);
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public List<Usuario> retornarUsuarios(String nome, String login, Integer registro, Integer quantidade) {
		// The null check lets a null result from toWS pass through. A returned list has every
		// password cleared.
		List<Usuario> usuarios = WSBeans.toWS(usuarioDAO.retornarUsuarios(nome, login, registro, quantidade), Usuario.class);
		if (usuarios != null) {
			for (Usuario usuario : usuarios) {
				semSenha(usuario);
			}
		}
		return usuarios;
	}

	@Override
	public void cadastrarUsuario(Usuario usuario) throws EmitenteNotFoundException_Exception {
		// A null or blank login such as "  " fails with the declared fault before any lookup.
		if (usuario.getUsuario() == null || usuario.getUsuario().trim().isEmpty()) {
			throw fault("O login do usuário é obrigatório.");
		}
		// A missing perfil and a perfil code the DAO does not find both lead to the "Perfil ...
		// não encontrado." fault.
		com.evbenix.sped.model.Perfil perfil = usuario.getPerfil() == null ? null
				: perfilDAO.retornarPerfil(usuario.getPerfil().getCodigoPerfil());
		if (perfil == null) {
			throw fault("Perfil do usuário " + usuario.getUsuario() + " não encontrado.");
		}
		// The login decides insert or update: an existing row is loaded and overwritten; otherwise
		// a fresh DAO instance is filled and inserted.
		com.evbenix.sped.model.Usuario model = usuarioDAO.retornarUsuario(usuario.getUsuario());
		boolean novo = model == null;
		if (novo) {
			model = usuarioDAO.newInstance();
		}
		// The stored encoded password is read before copySimple runs, so it can be restored. For
		// example, a client that reads a user (senha cleared) and saves it back sends null, and
		// the stored value stays; new plain text is encoded instead.
		String senha = model.getSenha();
		WSBeans.copySimple(usuario, model);
		// the password is kept encoded; one sent back as it was read stays as it is
		if (!novo && (usuario.getSenha() == null || usuario.getSenha().isEmpty() || usuario.getSenha().equals(senha))) {
			model.setSenha(senha);
		} else {
			model.setSenha(usuario.getSenha() == null ? null : Cripto.encode(usuario.getSenha()));
		}
		model.setPerfil(perfil);
		// Only the code of the sent autenticacao is used. When that is absent, the user ends with
		// none, so autenticar checks the password here.
		model.setAutenticacao(usuario.getAutenticacao() == null || usuario.getAutenticacao().getCodigo() == null ? null
				: autenticacaoDAO.retornarAutenticacao(usuario.getAutenticacao().getCodigo()));
		try {
			if (novo) {
				usuarioDAO.cadastrarUsuario(model);
			} else {
				usuarioDAO.atualizarUsuario(model);
			}
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public Usuario retornarUsuario(String identificador) {
		return semSenha(WSBeans.toWS(usuarioDAO.retornarUsuario(identificador), Usuario.class));
	}

	@Override
	public boolean autenticarAdministrador(String identificador, String senha) {
		// autenticar runs first in the && chain. When it fails, the looked-up user is never
		// touched, so an unknown login simply yields false.
		com.evbenix.sped.model.Usuario usuario = usuarioDAO.retornarUsuario(identificador);
		return autenticar(identificador, senha) && usuario.getPerfil() != null && usuario.getPerfil().isAdministrador();
	}

	@Override
	public void alterarSenha(String identificador, String senhaAntiga, String senhaNova) {
		com.evbenix.sped.model.Usuario usuario = usuarioDAO.retornarUsuario(identificador);
		// Unknown logins and users bound to an authentication server are refused before the old
		// password is checked.
		if (usuario == null || usuario.getAutenticacao() != null) {
			throw new WebServiceException("Usuário sem permissão para alterar senha.");
		}
		if (!autenticar(identificador, senhaAntiga)) {
			throw new WebServiceException("Senha atual informada invalida");
		}
		// Stored encoded, the same form autenticar compares against.
		usuario.setSenha(Cripto.encode(senhaNova));
		try {
			usuarioDAO.atualizarUsuario(usuario);
		} catch (SQLException e) {
			throw new WebServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean autenticar(String identificador, String senha) {
		// A null login returns false without a query. The stored value is encoded, so the offered
		// password is encoded and compared with equals; a null on either side gives false.
		com.evbenix.sped.model.Usuario usuario = identificador == null ? null : usuarioDAO.retornarUsuario(identificador);
		// users bound to an authentication server are checked by that server, not here
		return usuario != null && usuario.getAutenticacao() == null && usuario.getSenha() != null
				&& senha != null && usuario.getSenha().equals(Cripto.encode(senha));
	}

	@Override
	public Long retornarQuantidadeUsuarios(String nome, String login) {
		return usuarioDAO.retornarQuantidadeUsuarios(nome, login);
	}

	/**
	 * Clears the password on the given object itself and returns that object; null passes through.
	 */
	private static Usuario semSenha(Usuario usuario) {
		if (usuario != null) {
			usuario.setSenha(null);
		}
		return usuario;
	}

	/**
	 * Builds the declared fault through WSBeans.fault with the message and null as the third
	 * argument.
	 */
	private static EmitenteNotFoundException_Exception fault(String message) {
		return WSBeans.fault(EmitenteNotFoundException_Exception.class, message, null);
	}

}
