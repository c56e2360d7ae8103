/*
 * Publishes the integration rules endpoint, translating between the service's IntegrationRules
 * bean and the model class through the DAO. Storage failures become PersistenceException faults or
 * unchecked exceptions, while a missing rule yields false, null or an empty list. The template
 * lookups parse the layout file again on every call, walk only direct element children through
 * filhos, and report any missing file, group or field as an Exception fault.
 */
package com.evbenix.sped.ws.integrationrules;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.IntegrationRulesDAO;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the integration rules service (/sped/integrationrules): an emitente's rules
 * stored, listed, switched on and off and removed through {@link IntegrationRulesDAO}, and the
 * rule editor's lookups read from the layout template integration/&lt;schema&gt;.xml that
 * ProcessIncomingFile applies the rules with (groups under its root, fields under a group, the
 * options a field defines).
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.integrationrules.IntegrationRulesWS", serviceName = "IntegrationRulesWSService", portName = "IntegrationRulesWSPort", targetNamespace = "http://integrationrules.ws.sped.evbenix.com/")
public class IntegrationRulesWSImpl implements IntegrationRulesWS {

	private static IntegrationRulesDAO dao() {
		// The DAO is fetched from the factory on each call, never cached.
		return AbstractDAOFactory.getFactory().getIntegrationRulesDAO();
	}

	/** Switches the rule on or off; false when there is no such rule. */
	@Override
	public Boolean ativarDesativarIntegrationRules(Integer arg0) {
		// This lookup is not wrapped; only the update below converts SQLException.
		com.evbenix.sped.model.IntegrationRules regra = dao().getIntegrationRulesById(arg0);
		if (regra == null) {
			return Boolean.FALSE;
		}
		// The flag is inverted and written back: an active rule becomes inactive and an inactive
		// one becomes active.
		regra.setActive(!regra.isActive());
		try {
			dao().update(regra);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		return Boolean.TRUE;
	}

	/** Stores a new rule (no id) or changes the stored one, and returns its id. */
	@Override
	public Long cadastrarIntegrationRules(IntegrationRules ws) throws PersistenceException_Exception {
		try {
			// A missing emitente, emitente code or stored emitente rejects the whole request, with
			// a null cause.
			com.evbenix.sped.model.Emitente emitente = ws.getEmitente() == null || ws.getEmitente().getCodigo() == null ? null
					: AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(ws.getEmitente().getCodigo());
			if (emitente == null) {
				throw fault("Emitente nao encontrado", null);
			}
			boolean nova = ws.getId() == null;
			// The Long id is narrowed with intValue, keeping the low 32 bits: an id of 4294967301
			// is looked up as 5.
			com.evbenix.sped.model.IntegrationRules regra = nova ? dao().newInstance() : dao().getIntegrationRulesById(ws.getId().intValue());
			if (regra == null) {
				throw fault("Regra de integracao " + ws.getId() + " nao encontrada", null);
			}
			regra.setEmitente(emitente);
			regra.setSchemaXsd(ws.getSchemaXsd());
			regra.setTagGroup(ws.getTagGroup());
			regra.setTag(ws.getTag());
			regra.setTagGroupTo(ws.getTagGroupTo());
			regra.setTagTo(ws.getTagTo());
			regra.setValueFrom(ws.getValueFrom());
			regra.setValueTo(ws.getValueTo());
			regra.setDefaultValue(ws.getDefaultValue());
			regra.setMaskFormat(ws.getMaskFormat());
			// A null flag in the request is stored as false.
			regra.setRemoveTag(Boolean.TRUE.equals(ws.isRemoveTag()));
			regra.setActive(Boolean.TRUE.equals(ws.isActive()));
			regra.setTrunkSize(ws.getTrunkSize());
			// The choice between persist and update follows the id test above, not whether the
			// stored row exists.
			if (nova) {
				dao().persist(regra);
			} else {
				dao().update(regra);
			}
			return regra.getId();
		} catch (SQLException e) {
			// Storage errors reach the client as a PersistenceException fault, with the
			// SQLException as cause.
			throw fault(e.getMessage(), e);
		}
	}

	/** The emitente's rules of the schema; only the active ones when the last argument is true. */
	@Override
	public List<IntegrationRules> retornarIntegrationRules(Integer arg0, String arg1, Boolean arg2) {
		List<IntegrationRules> ret = new ArrayList<IntegrationRules>();
		com.evbenix.sped.model.Emitente emitente;
		try {
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(arg0);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		// An unknown emitente gives an empty list, not a fault.
		if (emitente == null) {
			return ret;
		}
		for (com.evbenix.sped.model.IntegrationRules regra : dao().getIntegrationsRules(emitente, arg1, arg2)) {
			ret.add(ws(regra));
		}
		return ret;
	}

	@Override
	public IntegrationRules retornarRegraDeIntegracao(Integer arg0) {
		com.evbenix.sped.model.IntegrationRules regra = dao().getIntegrationRulesById(arg0);
		// A missing rule is answered with null.
		return regra == null ? null : ws(regra);
	}

	/** Removes the rule; false when there is no such rule. */
	@Override
	public Boolean excluirIntegrationRules(Integer arg0) {
		com.evbenix.sped.model.IntegrationRules regra = dao().getIntegrationRulesById(arg0);
		if (regra == null) {
			return Boolean.FALSE;
		}
		dao().remove(regra);
		return Boolean.TRUE;
	}

	@Override
	public List<String> getListaGrupos(String arg0) throws Exception_Exception {
		List<String> grupos = new ArrayList<String>();
		// Group names come in document order; text and comment nodes are skipped, and a name
		// repeated in the template appears twice.
		for (Element grupo : filhos(template(arg0).getDocumentElement())) {
			grupos.add(grupo.getNodeName());
		}
		return grupos;
	}

	@Override
	public List<String> getListaCamposDoGrupo(String arg0, String arg1) throws Exception_Exception {
		List<String> campos = new ArrayList<String>();
		// grupo takes the first group with that name.
		for (Element campo : filhos(grupo(template(arg0), arg1))) {
			campos.add(campo.getNodeName());
		}
		return campos;
	}

	/** The options a field of the template defines: its elements that carry a value attribute. */
	@Override
	public List<OpcaoDefinidaDoCampo> getListaOpcoesDefinidasDoCampo(String arg0, String arg1, String arg2) throws Exception_Exception {
		Element campo = null;
		// There is no break, so when sibling fields share a name, the last one is used.
		for (Element e : filhos(grupo(template(arg0), arg1))) {
			if (e.getNodeName().equals(arg2)) {
				campo = e;
			}
		}
		if (campo == null) {
			throw erro("Campo " + arg2 + " nao encontrado no grupo " + arg1);
		}
		List<OpcaoDefinidaDoCampo> opcoes = new ArrayList<OpcaoDefinidaDoCampo>();
		// "*" matches descendant elements at every depth, in document order, not just the field's
		// children.
		NodeList nodes = campo.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			if (e.hasAttribute("value")) {
				OpcaoDefinidaDoCampo opcao = new OpcaoDefinidaDoCampo();
				opcao.setValue(e.getAttribute("value"));
				// The description is the element's whole text, including nested elements' text,
				// with outer whitespace trimmed.
				opcao.setDescription(e.getTextContent().trim());
				opcoes.add(opcao);
			}
		}
		return opcoes;
	}

	/**
	 * The layout template, looked up as ProcessIncomingFile does: integration/ on the class path, else
	 * ./integration/ of the working directory, where the installation holds it.
	 */
	private static Document template(String schema) throws Exception_Exception {
		String nome = schema + ".xml";
		// A schema containing a path separator is rejected. For example, "a/b" gives "a/b.xml",
		// whose getName is "b.xml", so the file can only be looked up directly under integration/.
		if (!new File(nome).getName().equals(nome)) {
			throw erro("O layout da regra de integracao nao foi encontrado: " + nome);
		}
		URL url = IntegrationRulesWSImpl.class.getClassLoader().getResource("integration/" + nome);
		// The class-path URL's path is used as a file path; without such a resource, the directory
		// is taken relative to the working directory.
		File arquivo = url == null ? new File("integration", nome) : new File(url.getFile());
		if (!arquivo.exists()) {
			throw erro("O layout da regra de integracao nao foi encontrado: " + nome);
		}
		// The stream is closed by try-with-resources, and any parse failure becomes an Exception
		// fault carrying only its message.
		try (InputStream in = new FileInputStream(arquivo)) {
			return XMLUtils.parse(in);
		} catch (java.lang.Exception e) {
			throw erro(e.getMessage());
		}
	}

	/**
	 * Returns the first direct child of the root with that name; other matches are ignored.
	 */
	private static Element grupo(Document template, String nome) throws Exception_Exception {
		for (Element grupo : filhos(template.getDocumentElement())) {
			if (grupo.getNodeName().equals(nome)) {
				return grupo;
			}
		}
		throw erro("Grupo " + nome + " nao encontrado");
	}

	/**
	 * Collects only direct children that are elements, skipping text, whitespace and comment
	 * nodes.
	 */
	private static List<Element> filhos(Element pai) {
		List<Element> filhos = new ArrayList<Element>();
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				filhos.add((Element) n);
			}
		}
		return filhos;
	}

	/**
	 * Copies every rule field; of the emitente it copies only code, name and cnpj, leaving the
	 * other Emitente fields null.
	 */
	private static IntegrationRules ws(com.evbenix.sped.model.IntegrationRules regra) {
		IntegrationRules ws = new IntegrationRules();
		ws.setId(regra.getId());
		ws.setSchemaXsd(regra.getSchemaXsd());
		ws.setTagGroup(regra.getTagGroup());
		ws.setTag(regra.getTag());
		ws.setTagGroupTo(regra.getTagGroupTo());
		ws.setTagTo(regra.getTagTo());
		ws.setValueFrom(regra.getValueFrom());
		ws.setValueTo(regra.getValueTo());
		ws.setDefaultValue(regra.getDefaultValue());
		ws.setMaskFormat(regra.getMaskFormat());
		ws.setRemoveTag(regra.isRemoveTag());
		ws.setActive(regra.isActive());
		ws.setTrunkSize(regra.getTrunkSize());
		if (regra.getEmitente() != null) {
			Emitente emitente = new Emitente();
			emitente.setCodigo(regra.getEmitente().getCodigo());
			emitente.setRazaoSocial(regra.getEmitente().getRazaoSocial());
			emitente.setCnpj(regra.getEmitente().getCnpj());
			ws.setEmitente(emitente);
		}
		return ws;
	}

	/**
	 * Template and lookup errors carry a message only, with no cause.
	 */
	private static Exception_Exception erro(String message) {
		return WSBeans.fault(Exception_Exception.class, message, null);
	}

	/**
	 * The cause is null for validation failures and the SQLException for storage failures.
	 */
	private static PersistenceException_Exception fault(String message, java.lang.Exception e) {
		return WSBeans.fault(PersistenceException_Exception.class, message, e);
	}

}
