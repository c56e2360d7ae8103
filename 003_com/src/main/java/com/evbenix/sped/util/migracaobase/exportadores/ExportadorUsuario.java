/*
 * Writes all access profiles and all users into a single zip entry, as one XML document whose root
 * holds every profile element followed by every user element. Both lists are loaded from the DAOs
 * first, and if there are no profiles nothing is written. Profiles and users share one index
 * running from 0 to the combined count, which drives the progress percentages stored in the shared
 * map. Any failure while building or writing is logged and leaves the entry out.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.Usuario;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.XMLUtil;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

public class ExportadorUsuario implements IExportador {

	private static final Logger log = Logger.getLogger(ExportadorUsuario.class);
	private Map<String, String> progresso;

	public ExportadorUsuario(final Map<String, String> progresso) {
		this.progresso = progresso;
	}

	@Override
	public Set<Fila> getFila() {
		// Returns null; this exporter collects no queues.
		return null;
	}
	
	@Override
	public void exportar(final ZipOutputStream saida) {
		try{
			final List<Perfil> perfis = AbstractDAOFactory.getFactory().getPerfilDAO()
					.retornarPerfis(null, null, null);
			
			final List<Usuario> usuarios = AbstractDAOFactory.getFactory()
					.getUsuarioDAO().retornarUsuarios();

			// With no profiles the method returns before creating the document, so no users are
			// exported either.
			if(perfis.size() == 0) {
				return;
			}else{
				try{
					// The combined count is both the progress denominator and the upper bound of
					// the user loop; with 2 profiles and 3 users it is 5.
					final int total = 
						(perfis != null && usuarios != null ? (perfis.size() + usuarios.size()) : 0);
					
					final Document documento = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder()
								.newDocument();

					final Element raiz = documento.createElement(StringDecoder.decode(""));
					for(int i = 0; i < perfis.size(); i++) {
						final Perfil perfil = perfis.get(i);

						final Element perfilElement = documento.createElement(StringDecoder.decode(""));
						perfilElement.setAttribute(StringDecoder.decode(""), "" + perfil.getCodigoPerfil());

						final Element descricao = documento.createElement(StringDecoder.decode(""));
						descricao.setTextContent(perfil.getDescricao());

						final Element administrador = documento.createElement(StringDecoder.decode(""));
						administrador
							.setTextContent(perfil.isAdministrador() ? StringDecoder.decode("") : StringDecoder.decode(""));

						final Element fila = documento.createElement(StringDecoder.decode(""));
						fila
							.setTextContent(perfil.isVerificaFila() ? StringDecoder.decode("") : StringDecoder.decode(""));

						final Element emitente = documento.createElement(StringDecoder.decode(""));
						emitente
							.setTextContent(perfil.isVerificaEmitente() ? StringDecoder.decode("") : StringDecoder.decode(""));

						// Children are appended as description, queue check, issuer check and
						// administrator flag, not in the order they were created.
						XMLUtil.append(perfilElement,
								descricao,
								fila, 
								emitente,
								administrador);

						// Each issuer linked to the profile becomes an empty element carrying only
						// its code.
						for(final Emitente e : perfil.getEmitentes()) {
							final Element filial = documento.createElement(StringDecoder.decode(""));
							filial.setAttribute(StringDecoder.decode(""), e.getCodigo() + "");
							perfilElement.appendChild(filial);
						}

						// Null queues are skipped, as are null menus below.
						for(final Fila f : perfil.getFilas()) {
							if(f != null) {
								final Element xmlFila = documento.createElement(StringDecoder.decode(""));
								xmlFila.setAttribute(StringDecoder.decode(""), "" + f.getCodigo());
								perfilElement.appendChild(xmlFila);
							}
						}

						for(final Menu m : perfil.getMenus()) {
							if(m != null) {
								final Element xmlMenu = documento.createElement(StringDecoder.decode(""));
								// A menu is identified by the code of its routine and carries its
								// write, view and delete permissions as child elements.
								xmlMenu.setAttribute(StringDecoder.decode(""), "" + m.getCodigoRotina().getCodigo());
								final Element gravar = documento.createElement(StringDecoder.decode(""));
								gravar.setTextContent(m.isGravar() ? StringDecoder.decode("") : StringDecoder.decode(""));
								final Element ver = documento.createElement(StringDecoder.decode(""));
								ver.setTextContent(m.isVer() ? StringDecoder.decode("") : StringDecoder.decode(""));
								final Element excluir = documento.createElement(StringDecoder.decode(""));
								excluir.setTextContent(m.isExcluir() ? StringDecoder.decode("") : StringDecoder.decode(""));

								XMLUtil.append(xmlMenu,
										gravar,
										ver,
										excluir);

								XMLUtil.append(perfilElement, xmlMenu);
							}
						}

						raiz.appendChild(perfilElement);
						// Profile progress uses the shared index: with 2 profiles and 3 users the
						// values are 0 and 20.
						progresso.put("", (int)(((float)i / (float)total) * 100.0f) + StringDecoder.decode(""));
					}

					Usuario usuario;
					// The index continues from the profile count, so i minus that count indexes
					// the user list; in the 2-and-3 example the users report 40, 60 and 80.
					for(int i = perfis.size(); i < total;i++) {
						usuario = usuarios.get(i - perfis.size());
						final Element usuarioElement = documento.createElement(StringDecoder.decode(""));
						// The login name is the attribute that identifies the user; name, the
						// value from getSenha and the profile code follow as children.
						usuarioElement.setAttribute(StringDecoder.decode(""), usuario.getUsuario());

						final Element n = documento.createElement(StringDecoder.decode(""));
						n.setTextContent(usuario.getNome());
						final Element s = documento.createElement(StringDecoder.decode(""));
						s.setTextContent(usuario.getSenha());
						final Element perfil = documento.createElement(StringDecoder.decode(""));
						// Users refer to their profile only by code, matching the code attribute
						// written on profile elements.
						perfil.setTextContent(usuario.getPerfil().getCodigoPerfil() + "");
						
						XMLUtil.append(usuarioElement, 
								n, s, perfil);
						XMLUtil.append(raiz, usuarioElement);
						progresso.put("", (int)(((float)i / (float)total) * 100.0f) + StringDecoder.decode(""));
					}

					documento.appendChild(raiz);

					final String xml = FilaScanner.extractDocument(documento);

					final byte[] dados = xml.getBytes();
					// All profiles and users go into this single entry under a fixed decoded name.
					saida.putNextEntry(new ZipEntry(StringDecoder.decode("")));
					saida.write(dados);
					saida.flush();
				}catch (Exception e) {
					log.error(e.getMessage(), e);
				}
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}

}
