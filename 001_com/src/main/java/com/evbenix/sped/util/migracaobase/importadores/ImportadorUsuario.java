/*
 * Imports access profiles and then users from one XML document. The first pass creates or updates
 * each profile with its flags, linked issuers (emitentes), queues and per-routine menu
 * permissions. The second pass creates or updates users and links each one to a profile by code.
 * Profiles are saved before users are read, so a user can reference a profile defined in the same
 * document. The whole import shares one try block: an error stops every remaining profile and
 * user, while those already saved stay saved.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.model.CodigoRotina;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.Usuario;

import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ImportadorUsuario implements IImportador {

	/**
	 * When true, existing profiles, menus and users are looked up and updated; when false, new
	 * ones are always created.
	 */
	private final boolean sobrescrever;

	private static final Logger LOGGER = Logger.getLogger(ImportadorUsuario.class);

	public ImportadorUsuario(final boolean sobrescrever) {
		super();
		this.sobrescrever = sobrescrever;
	}

	@Override
	public void importar(InputStream xmlAsStream) {
		try {
			Document xml = XMLUtils.parse(xmlAsStream);

			PerfilDAO perfilDAO = AbstractDAOFactory.getFactory().getPerfilDAO();

			MenuDAO menuDAO = AbstractDAOFactory.getFactory().getMenuDAO();

			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();

			FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();

			UsuarioDAO usuarioDAO = AbstractDAOFactory.getFactory().getUsuarioDAO();

			boolean inserir = false;

			// Only perfil elements that carry a codigo attribute are treated as profile
			// definitions; the perfil child read under each usuario below is used only for its
			// text.
			NodeList elUPerfis = XPathAPI.selectNodeList(xml, "*//perfil[@codigo]");

			for (int i = 0; i < elUPerfis.getLength(); i++) {

				Element elPerfil = (Element) elUPerfis.item(i);

				String codigo = elPerfil.getAttribute("codigo");

				Element elAdministrador = (Element) XPathAPI.selectSingleNode(elPerfil, "administrador");

				Element elDescricao = (Element) XPathAPI.selectSingleNode(elPerfil, "descricao");

				Element elChkFila = (Element) XPathAPI.selectSingleNode(elPerfil, "chkFila");

				Element elChkEmitente = (Element) XPathAPI.selectSingleNode(elPerfil, "chkEmitente");

				NodeList elEmitentes = XPathAPI.selectNodeList(elPerfil, "emitente");

				NodeList elFilas = XPathAPI.selectNodeList(elPerfil, "fila");

				NodeList elMenus = XPathAPI.selectNodeList(elPerfil, "menu");

				Perfil perfil = null;

				// Reset for each profile so that each one chooses insert or update on its own.
				inserir = false;

				if (this.sobrescrever) {
					perfil = perfilDAO.retornarPerfil(Integer.parseInt(codigo));
				}

				if (perfil == null) {
					perfil = perfilDAO.newInstance();

					perfil.setCodigoPerfil(Integer.parseInt(codigo));

					inserir = true;
				}

				perfil.setVerificaFila(elChkFila.getTextContent().equals("S") ? true : false);

				perfil.setVerificaEmitente(elChkEmitente.getTextContent().equals("S") ? true : false);

				perfil.setAdministrador(elAdministrador.getTextContent().equals("S") ? true : false);

				perfil.setDescricao(elDescricao.getTextContent());

				// Issuer codes that match no stored issuer are skipped without error.
				for (int ei = 0; ei < elEmitentes.getLength(); ei++) {
					Element elEmitente = (Element) elEmitentes.item(ei);

					int codigoEmitente = Integer.parseInt(elEmitente.getAttribute("codigo"));

					Emitente emitente = emitenteDAO.getEmitenteByCodigo(codigoEmitente);

					if (emitente != null) {
						perfil.addEmitentes(emitente);
					}
				}

				for (int fi = 0; fi < elFilas.getLength(); fi++) {
					Element elFila = (Element) elFilas.item(fi);

					int codigoFila = Integer.parseInt(elFila.getAttribute("codigo"));

					Fila fila = filaDAO.getFila(codigoFila);

					perfil.addFilas(fila);
				}

				List<Menu> menus = perfil.getMenus();

				for (int mi = 0; mi < elMenus.getLength(); mi++) {
					Element elMenu = (Element) elMenus.item(mi);

					String codigoRotina = elMenu.getAttribute("codigoRotina");

					Element elGravar = (Element) XPathAPI.selectSingleNode(elMenu, "gravar");

					Element elVisualizar = (Element) XPathAPI.selectSingleNode(elMenu, "visualizar");

					Element elExcluir = (Element) XPathAPI.selectSingleNode(elMenu, "excluir");

					Menu menu = null;

					int codR = Integer.parseInt(codigoRotina);

					// Existing menus are matched by routine code so that their permissions are
					// overwritten in place; without overwrite, every menu element adds a new Menu.
					if (this.sobrescrever) {
						for (Menu item : menus) {
							if (item == null) {
								continue;
							}
							if (item.getCodigoRotina().getCodigo() == codR) {
								menu = item;
								break;
							}
						}
					}

					if (menu == null) {
						menu = menuDAO.newMenu();

						// The routine code is used as an ordinal into CodigoRotina, so "3" selects
						// the fourth constant; an out-of-range value throws and ends the import.
						menu.setCodigoRotina(CodigoRotina.values()[codR]);

						// The new menu gets a back-reference to its profile and is appended to the
						// profile's menu list.
						menu.setPerfil(perfil);

						perfil.getMenus().add(menu);
					}

					// Each permission is true only for an exact "S".
					menu.setVer(elVisualizar.getTextContent().equals("S") ? true : false);

					menu.setGravar(elGravar.getTextContent().equals("S") ? true : false);

					menu.setExcluir(elExcluir.getTextContent().equals("S") ? true : false);
				}

				if (inserir) {
					perfilDAO.cadastrarPerfil(perfil);
				}
				else {
					perfilDAO.atualizarPerfil(perfil);
				}
			}

			// Unlike the profile pass, this query takes every usuario element below the root
			// element.
			NodeList elUsuarios = XPathAPI.selectNodeList(xml, "*//usuario");

			inserir = false;

			for (int i = 0; i < elUsuarios.getLength(); i++) {
				Element elUsuario = (Element) elUsuarios.item(i);

				String login = elUsuario.getAttribute("login");

				Element elNome = (Element) XPathAPI.selectSingleNode(elUsuario, "nome");

				Element elSenha = (Element) XPathAPI.selectSingleNode(elUsuario, "senha");

				Element elPerfil = (Element) XPathAPI.selectSingleNode(elUsuario, "perfil");

				Usuario usuario = null;

				inserir = false;

				if (this.sobrescrever) {
					usuario = usuarioDAO.retornarUsuario(login);
				}

				if (usuario == null) {
					usuario = usuarioDAO.newInstance();

					usuario.setUsuario(login);

					inserir = true;
				}

				usuario.setNome(elNome.getTextContent());

				usuario.setSenha(elSenha.getTextContent());

				// The profile text must be an integer code; if no stored profile has that code,
				// the user keeps whatever profile it had, or none when it is new.
				Perfil perfil = perfilDAO.retornarPerfil(Integer.parseInt(elPerfil.getTextContent()));

				if (perfil != null) {
					usuario.setPerfil(perfil);
				}

				// cadastrarUsuario is used for new users and atualizarUsuario for loaded ones.
				if (inserir) {
					usuarioDAO.cadastrarUsuario(usuario);
				}
				else {
					usuarioDAO.atualizarUsuario(usuario);
				}
			}
		}
		catch (Exception e) {
			// The error is only logged, so the caller cannot tell whether all, some or none of the
			// records were imported.
			LOGGER.error(e.getMessage(), e);
		}
	}
}
