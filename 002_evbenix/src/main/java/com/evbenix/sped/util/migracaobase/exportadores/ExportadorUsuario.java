/*
 * Writes all profiles and all users into a single Usuario/usuario.xml entry of the zip stream.
 * Both lists are loaded first. The usuarios root then receives every perfil element, with its
 * flags and with references by code to emitters, queues and menu permissions. Every usuario
 * element follows, each pointing back to a profile by code. One counter runs across both lists, so
 * progress in the shared status map covers the combined total. Nothing is written when there are
 * no profiles, and an exception while building or writing is logged instead of thrown.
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

public class ExportadorUsuario implements IExportador{

	private static final Logger LOGGER = Logger.getLogger(ExportadorUsuario.class);
	
	/**
	 * The caller's map; it receives the progressoEmitente value.
	 */
	private Map<String, String> status;
	
	public ExportadorUsuario(Map<String, String> status) {
		this.status = status;
	}
	
	@Override
	public void exportar(ZipOutputStream zos) {
		try {
			List<Perfil> perfis = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfis(null, null, null);
			List<Usuario> usuarios = AbstractDAOFactory.getFactory().getUsuarioDAO().retornarUsuarios();
			
			// With no profiles the method returns before any entry is written, even when users
			// exist.
			if(perfis.size() == 0)
				return;
			
			try{
				
				// This total drives the progress figure and ends the user loop; with 2 profiles
				// and 3 users it is 5.
				int totalItens = (perfis!=null && usuarios!=null)?perfis.size()+usuarios.size():0 ;
				
				Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				
				Element root = document.createElement("usuarios");
				
				int i=0;
				
				// i is declared outside the loop so the user loop below continues counting from
				// perfis.size().
				for (; i < perfis.size(); i++) {
					final Perfil perfil = perfis.get(i);
					Element elPerfil = document.createElement("perfil");
					elPerfil.setAttribute("codigo", perfil.getCodigoPerfil()+"");
					
					Element elDescricao = document.createElement("descricao");
					elDescricao.setTextContent(perfil.getDescricao());
					
					Element elAdministrador = document.createElement("administrador");
					elAdministrador.setTextContent(perfil.isAdministrador()?"S":"N");
					
					Element elChekaFila = document.createElement("chkFila");
					elChekaFila.setTextContent(perfil.isVerificaFila()?"S":"N");
					
					Element elChekaEmitente = document.createElement("chkEmitente");
					elChekaEmitente.setTextContent(perfil.isVerificaEmitente()?"S":"N");
					
					// Children are appended in the order descricao, chkFila, chkEmitente,
					// administrador, not in the order they were created.
					XMLUtil.append(elPerfil, elDescricao, elChekaFila, elChekaEmitente, elAdministrador);
					
					List<Emitente> emitentes = perfil.getEmitentes();
					for (Emitente emitente : emitentes) {
						Element elEmitente = document.createElement("emitente");
						elEmitente.setAttribute("codigo", emitente.getCodigo()+"");
						
						elPerfil.appendChild(elEmitente);
					}
					
					List<Fila> filas = perfil.getFilas();
					for (Fila fila : filas) {
						// Queues, like emitters, are referenced only by code, and null queues are
						// skipped.
						if(fila != null){
							Element elFila = document.createElement("fila");
							elFila.setAttribute("codigo", fila.getCodigo()+"");
							
							elPerfil.appendChild(elFila);
						}
					}
					
					List<Menu> menus = perfil.getMenus();
					for (Menu menu : menus) {
						if(menu == null)
							continue;
						
						Element elMenu = document.createElement("menu");
						// The menu is keyed by its routine's code.
						elMenu.setAttribute("codigoRotina", menu.getCodigoRotina().getCodigo()+"");
						
						Element elGravar = document.createElement("gravar");
						elGravar.setTextContent(menu.isGravar()?"S":"N");
						
						Element elVisualizar= document.createElement("visualizar");
						elVisualizar.setTextContent(menu.isVer()?"S":"N");
						
						Element elExcluir = document.createElement("excluir");
						elExcluir.setTextContent(menu.isExcluir()?"S":"N");
						
						XMLUtil.append(elMenu, elGravar, elVisualizar, elExcluir);
						XMLUtil.append(elPerfil, elMenu);
					}
					
					root.appendChild(elPerfil);
					
					// With 2 profiles and 3 users, the profile steps post 0% and 20%.
					status.put("progressoEmitente", (int)((float)i/totalItens*100f)+"%");
				}
				
				for (;i < totalItens; i++) {
					// Subtracting perfis.size() maps the shared counter onto the user list: i from
					// 2 to 4 reads users 0 to 2 and posts 40%, 60% and 80%.
					final Usuario usuario = usuarios.get(i-perfis.size());
					
					Element elUsuario = document.createElement("usuario");
					elUsuario.setAttribute("login", usuario.getUsuario());
					
					Element elNome = document.createElement("nome");
					elNome.setTextContent(usuario.getNome());
					
					Element elSenha = document.createElement("senha");
					elSenha.setTextContent(usuario.getSenha());
					
					Element elPerfilUsuario = document.createElement("perfil");
					// The profile is stored as its code, matching the codigo attribute of a perfil
					// element earlier in the same file.
					elPerfilUsuario.setTextContent(usuario.getPerfil().getCodigoPerfil()+"");
					
					XMLUtil.append(elUsuario, elNome, elSenha, elPerfilUsuario);
					
					XMLUtil.append(root, elUsuario);
					
					status.put("progressoEmitente", (int)((float)i/totalItens*100f)+"%");
				}
				
				document.appendChild(root);
				
				byte[] bytes = FilaScanner.extractDocument(document).getBytes();
				
				// The entry is opened only after the whole tree is built, so a failure during
				// building writes no entry.
				zos.putNextEntry(new ZipEntry("Usuario/usuario.xml"));
				zos.write(bytes);
				zos.flush();
				
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * No queues are collected here, so this returns null.
	 */
	@Override
	public Set<Fila> getFila() {
		return null;
	}

}
