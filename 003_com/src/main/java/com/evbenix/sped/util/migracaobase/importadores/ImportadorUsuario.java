/*
 * Imports access profiles and users from an XML stream into the database through the DAOs. The
 * stream is parsed into a DOM once and then read in two passes. First each profile is built with
 * its emitters, queues and routine permissions and then saved. After all profiles are saved, each
 * user is saved with a profile looked up by number, so a user can refer to a profile defined
 * earlier in the same document. The first exception stops the import and is only logged.
 */
package com.evbenix.sped.util.migracaobase.importadores;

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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class ImportadorUsuario implements IImportador {

	/**
	 * When true, profiles and users are first fetched by key and changed if found, and routine
	 * entries already on a profile are reused. When false, every element yields a new record to
	 * insert.
	 */
	private final boolean updateExisting;
	private static final Logger logger = Logger.getLogger(ImportadorUsuario.class);

	public ImportadorUsuario(final boolean updateExisting) {

		this.updateExisting = updateExisting;
	}

	/**
	 * Selections below use XPath expressions and attribute names returned by StringDecoder.decode,
	 * evaluated with XPathAPI against the parsed DOM.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void importar(final InputStream is) {

		try {

			final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Bloqueia entidades externas no XML importado
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			final DocumentBuilder docBuilder = dbf.newDocumentBuilder();
			final Document doc = docBuilder.parse(is);

			final PerfilDAO perfilDAO = AbstractDAOFactory.getFactory().getPerfilDAO();
			final MenuDAO rotinaDAO = AbstractDAOFactory.getFactory().getMenuDAO();
			final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			final FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();
			final UsuarioDAO usuarioDao = AbstractDAOFactory.getFactory().getUsuarioDAO();

			// Montando perfis

			final NodeList perfis = XPathAPI.selectNodeList(doc, StringDecoder.decode(""));

			for (int i = 0; i < perfis.getLength(); i++) {

				final Element perfilElement = (Element) perfis.item(i);
				// The profile code is parsed with Integer.parseInt. A non-numeric value throws
				// NumberFormatException and ends the whole import in the catch below.
				final String codigo = perfilElement.getAttribute(StringDecoder.decode(""));
				// These four child elements are required: selectSingleNode yields null for a
				// missing one, and the getTextContent calls below then throw.
				final Element administrador = (Element) XPathAPI.selectSingleNode(perfilElement, StringDecoder.decode(""));
				final Element descricao = (Element) XPathAPI.selectSingleNode(perfilElement, StringDecoder.decode(""));
				final Element verificaFila = (Element) XPathAPI.selectSingleNode(perfilElement, StringDecoder.decode(""));
				final Element verificaEmitente = (Element) XPathAPI.selectSingleNode(perfilElement, StringDecoder.decode(""));
				final NodeList emitentes = XPathAPI.selectNodeList(perfilElement, StringDecoder.decode(""));
				final NodeList filas = XPathAPI.selectNodeList(perfilElement, StringDecoder.decode(""));
				final NodeList rotinas = XPathAPI.selectNodeList(perfilElement, StringDecoder.decode(""));

				Perfil perfil = null;
				boolean cadastrar = false;

				if (updateExisting) {

					perfil = perfilDAO.retornarPerfil(Integer.parseInt(codigo));
				}

				// Reached when not updating or when no profile has this code. The new profile
				// keeps the XML code, and cadastrar marks it for insert instead of update.
				if (perfil == null) {

					perfil = perfilDAO.newInstance();
					perfil.setCodigoPerfil(Integer.parseInt(codigo));
					cadastrar = true;
				}

				// Each flag is true only when the element text equals the decoded constant
				// exactly, with no trimming or case folding.
				perfil.setVerificaFila(verificaFila.getTextContent().equals(StringDecoder.decode("")));
				perfil.setVerificaEmitente(verificaEmitente.getTextContent().equals(StringDecoder.decode("")));
				perfil.setAdministrador(administrador.getTextContent().equals(StringDecoder.decode("")));
				perfil.setDescricao(descricao.getTextContent());

				for (int j = 0; j < emitentes.getLength(); j++) {

					final Element e = (Element) emitentes.item(j);

					// Emitter codes with no matching emitter are skipped rather than failing the
					// profile.
					final Emitente em = emitenteDAO.getEmitenteByCodigo(Integer.parseInt(e.getAttribute(StringDecoder.decode(""))));

					if (em != null) {

						perfil.addEmitentes(em);
					}
				}

				for (int j = 0; j < filas.getLength(); j++) {

					final Element e = (Element) filas.item(j);

					final Fila f = filaDAO.getFila(Integer.parseInt(e.getAttribute(StringDecoder.decode(""))));

					perfil.addFilas(f);
				}

				final List<Menu> menus = perfil.getMenus();

				for (int j = 0; j < rotinas.getLength(); j++) {

					final Element e = (Element) rotinas.item(j);
					
					final String codigoRotina = e.getAttribute(StringDecoder.decode(""));
					final Element gravar = (Element) XPathAPI.selectSingleNode(e, StringDecoder.decode(""));
					final Element ver = (Element) XPathAPI.selectSingleNode(e, StringDecoder.decode(""));
					final Element excluir = (Element) XPathAPI.selectSingleNode(e, StringDecoder.decode(""));

					Menu menu = null;

					final int codigoRotinaInt = Integer.parseInt(codigoRotina);

					if (updateExisting) {

						for (final Menu m:menus) {

							if (m != null && m.getCodigoRotina().getCodigo() == codigoRotinaInt) {

								menu = m;

								break;
							}
						}
					}

					if (menu == null) {

						menu = rotinaDAO.newMenu();
						// The routine number indexes CodigoRotina.values() by declaration order,
						// so 3 picks the fourth constant. A number beyond the array throws
						// ArrayIndexOutOfBoundsException and stops the import.
						menu.setCodigoRotina(CodigoRotina.values()[codigoRotinaInt]);
						menu.setPerfil(perfil);
						
						perfil.getMenus().add(menu);
					}

					menu.setVer(ver.getTextContent().equals(StringDecoder.decode("")));
					menu.setGravar(gravar.getTextContent().equals(StringDecoder.decode("")));
					menu.setExcluir(excluir.getTextContent().equals(StringDecoder.decode("")));
				}

				if (cadastrar) {

					perfilDAO.cadastrarPerfil(perfil);
				} else {

					perfilDAO.atualizarPerfil(perfil);
				}
			}

			// Montando Usuarios

			final NodeList usuarios = XPathAPI.selectNodeList(doc, StringDecoder.decode(""));

			// Runs only after every profile above is saved, so the lookup by profile number can
			// find profiles from this document.
			for (int i = 0; i < usuarios.getLength(); i++) {

				final Element usuarioElement = (Element) usuarios.item(i);
				final String usuario = usuarioElement.getAttribute(StringDecoder.decode(""));
				final Element nome = (Element) XPathAPI.selectSingleNode(usuarioElement, StringDecoder.decode(""));
				final Element senha = (Element) XPathAPI.selectSingleNode(usuarioElement, StringDecoder.decode(""));
				final Element nomePerfil = (Element) XPathAPI.selectSingleNode(usuarioElement, StringDecoder.decode(""));

				Usuario usu = null;
				boolean cadastrar = false;

				if (updateExisting) {

					usu = usuarioDao.retornarUsuario(usuario);
				}

				if (usu == null) {

					usu = usuarioDao.newInstance();
					usu.setUsuario(usuario);

					cadastrar = true;
				}

				usu.setNome(nome.getTextContent());
				usu.setSenha(senha.getTextContent());

				// If no profile has this number, setPerfil is skipped: an updated user keeps its
				// current profile, and a new user is saved without one being set here.
				final Perfil perfil = perfilDAO.retornarPerfil(Integer.parseInt(nomePerfil.getTextContent()));

				if (perfil != null) {

					usu.setPerfil(perfil);
				}

				if (cadastrar) {

					usuarioDao.cadastrarUsuario(usu);
				} else {

					usuarioDao.atualizarUsuario(usu);
				}
			}

		} catch (final Exception e) {

			// The exception is logged with its stack trace and not rethrown, so the caller gets no
			// sign of failure. Records saved before it are not undone here.
			logger.error(e.getMessage(), e);
		}
	}
}
