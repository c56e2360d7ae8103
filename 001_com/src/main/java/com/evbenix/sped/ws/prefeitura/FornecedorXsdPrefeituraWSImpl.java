/*
 * Maps two stored entities, the XSD suppliers and each municipality's settings, to and from their
 * web-service beans. Each call fetches its DAO afresh from AbstractDAOFactory, so the class keeps
 * no state between calls. Saves follow one pattern: look the stored row up, build a new object
 * when none exists, copy every request field over it, then insert or update according to that
 * outcome. Reads convert models through the two ws overloads. The suggestion methods count the
 * values a supplier's municipalities use with contar and pick the commonest with maisUsado.
 */
package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.apache.commons.lang.StringUtils;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FornecedorXsdDAO;
import com.evbenix.sped.dao.intf.PrefeituraDAO;
import com.evbenix.sped.model.to.FornecedorXsdTO;
import com.evbenix.sped.model.to.MunicipioTO;
import com.evbenix.sped.model.to.PrefeituraTO;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the municipalities and XSD suppliers service (/sped/fornecedorXsdPrefeitura):
 * the suppliers and the municipalities each serves, with their addresses and timings, kept
 * through {@link FornecedorXsdDAO} and {@link PrefeituraDAO}; the supplier settings through
 * {@link ConfiguracoesFornecedorXSD}.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWS", serviceName = "FornecedorXsdPrefeituraWSService", portName = "FornecedorXsdPrefeituraWSPort", targetNamespace = "http://prefeitura.ws.sped.evbenix.com/")
public class FornecedorXsdPrefeituraWSImpl implements FornecedorXsdPrefeituraWS {

	/**
	 * Asked for on every use rather than kept in a field; the same holds for fornecedores.
	 */
	private static PrefeituraDAO prefeituras() {
		return AbstractDAOFactory.getFactory().getPrefeituraDAO();
	}

	private static FornecedorXsdDAO fornecedores() {
		return AbstractDAOFactory.getFactory().getFornecedorXsdDAO();
	}

	/** Stores the municipality's settings for its supplier: changes the stored one, or adds it. */
	@Override
	public void salvarPrefeitura(Prefeitura ws) {
		// Both references are required, because the stored row is keyed by the pair of supplier id
		// and IBGE code; a missing or unknown one ends in IllegalArgumentException, and nothing is
		// written.
		if (ws.getFornecedorXsd() == null || ws.getMunicipio() == null) {
			throw new IllegalArgumentException("Fornecedor e municipio da prefeitura devem ser informados");
		}
		com.evbenix.sped.model.FornecedorXsd fornecedor = fornecedores().retornarFornecedorXsdByCodigo(ws.getFornecedorXsd().getId());
		if (fornecedor == null) {
			throw new IllegalArgumentException("Fornecedor XSD " + ws.getFornecedorXsd().getId() + " nao encontrado");
		}
		// Only the IBGE code of the request's municipality is used; its name and state come from
		// the stored municipality.
		com.evbenix.sped.model.Municipio municipio = AbstractDAOFactory.getFactory().getMunicipioDAO()
				.retornarMunicipioByCodigo(ws.getMunicipio().getCodigoIBGE());
		if (municipio == null) {
			throw new IllegalArgumentException("Municipio " + ws.getMunicipio().getCodigoIBGE() + " nao encontrado");
		}
		// The lookup uses the pair that was just resolved, so each supplier has at most one row
		// per municipality through this method.
		com.evbenix.sped.model.Prefeitura prefeitura = prefeituras().retornaPrefeitura(fornecedor.getId(), municipio.getCodigoIBGE());
		boolean nova = prefeitura == null;
		if (nova) {
			// A new row is a bare PrefeituraTO; an existing one keeps its id, and every field
			// below is overwritten.
			prefeitura = new PrefeituraTO();
		}
		// The stored models are cast to their TO classes, so a DAO returning any other
		// implementation makes this throw ClassCastException.
		prefeitura.setFornecedorXsd((FornecedorXsdTO) fornecedor);
		prefeitura.setMunicipio((MunicipioTO) municipio);
		// Every URL is copied as sent, null included, so leaving an element out clears that stored
		// URL on an update.
		prefeitura.setUrlProducaoStatus(ws.getUrlProducaoStatus());
		prefeitura.setUrlProducaoRecepcao(ws.getUrlProducaoRecepcao());
		prefeitura.setUrlProducaoConsultaSituacaoLote(ws.getUrlProducaoConsultaSituacaoLote());
		prefeitura.setUrlProducaoConsultaLote(ws.getUrlProducaoConsultaLote());
		prefeitura.setUrlProducaoSincronismoDocumentos(ws.getUrlProducaoSincronismoDocumentos());
		prefeitura.setUrlProducaoCancelamentoDocumentos(ws.getUrlProducaoCancelamentoDocumentos());
		prefeitura.setUrlHomologacaoStatus(ws.getUrlHomologacaoStatus());
		prefeitura.setUrlHomologacaoRecepcao(ws.getUrlHomologacaoRecepcao());
		prefeitura.setUrlHomologacaoConsultaSituacaoLote(ws.getUrlHomologacaoConsultaSituacaoLote());
		prefeitura.setUrlHomologacaoConsultaLote(ws.getUrlHomologacaoConsultaLote());
		prefeitura.setUrlHomologacaoSincronismoDocumentos(ws.getUrlHomologacaoSincronismoDocumentos());
		prefeitura.setUrlHomologacaoCancelamentoDocumentos(ws.getUrlHomologacaoCancelamentoDocumentos());
		prefeitura.setUrlTesteInternoStatus(ws.getUrlTesteInternoStatus());
		prefeitura.setUrlTesteInternoRecepcao(ws.getUrlTesteInternoRecepcao());
		prefeitura.setUrlTesteInternoConsultaSituacaoLote(ws.getUrlTesteInternoConsultaSituacaoLote());
		prefeitura.setUrlTesteInternoConsultaLote(ws.getUrlTesteInternoConsultaLote());
		prefeitura.setUrlTesteInternoSincronismoDocumentos(ws.getUrlTesteInternoSincronismoDocumentos());
		prefeitura.setUrlTesteInternoCancelamentoDocumentos(ws.getUrlTesteInternoCancelamentoDocumentos());
		prefeitura.setTempoTimeOut(ws.getTempoTimeOut());
		prefeitura.setTempoCriacaoLote(ws.getTempoCriacaoLote());
		prefeitura.setTempoConsultaLote(ws.getTempoConsultaLote());
		// The enum is mapped by constant name; valueOf throws IllegalArgumentException when the
		// model enum has no constant of that name.
		prefeitura.setSoapFactory(ws.getSoapFactory() == null ? null
				: com.evbenix.sped.model.status.TipoSoapFactory.valueOf(ws.getSoapFactory().name()));
		prefeitura.setUrlTemplate(ws.getUrlTemplate());
		if (nova) {
			prefeituras().adicionarNovaPrefeitura(prefeitura);
		} else {
			prefeituras().atualizarNovaPrefeitura(prefeitura);
		}
	}

	/**
	 * The list of ids goes to the DAO unchanged, and this method checks nothing about it.
	 */
	@Override
	public void excluirPrefeitura(List<Integer> idsPrefeitura) {
		prefeituras().excluirPrefeitura(idsPrefeitura);
	}

	@Override
	public Prefeitura retornaDetalhesPrefeitura(Integer idFornecedorXsd, Integer codigoMunicipioIBGE) {
		// Null when the pair has no row, because ws returns null for a null model.
		return ws(prefeituras().retornaPrefeitura(idFornecedorXsd, codigoMunicipioIBGE));
	}

	@Override
	public Integer retornaQuantidadePrefeituras(Integer fornecedoreXsdId, String nomePrefeitura, Integer primeiroRegistro, Integer limite) {
		// The name filter and paging arguments are forwarded to the DAO's count method exactly as
		// received.
		return prefeituras().retornaQuantidadePrefeiturasAtendidasPeloFonececedor(fornecedoreXsdId, nomePrefeitura, primeiroRegistro, limite);
	}

	@Override
	public Prefeitura retornaPrefeituraByCodigoIBGE(Integer codigoIBGE) {
		return ws(prefeituras().retornaPrefeituraByCodigoIBGE(codigoIBGE));
	}

	@Override
	public List<Prefeitura> retornaListaPrefeituras(Integer fornecedoreXsdId, String nomePrefeitura, Integer primeiroRegistro, Integer limite) {
		List<Prefeitura> ret = new ArrayList<Prefeitura>();
		// Each model is converted on its own through ws, keeping the DAO's order.
		for (com.evbenix.sped.model.Prefeitura p : prefeituras().retornaListaPrefeituras(fornecedoreXsdId, nomePrefeitura, primeiroRegistro, limite)) {
			ret.add(ws(p));
		}
		return ret;
	}

	@Override
	public List<FornecedorXsd> returnListFornecedoreXsd() {
		List<FornecedorXsd> ret = new ArrayList<FornecedorXsd>();
		for (com.evbenix.sped.model.FornecedorXsd f : fornecedores().retornaListaFornecedoreXsd()) {
			ret.add(ws(f));
		}
		return ret;
	}

	/**
	 * True only when a row exists for the code and its reception URL for approval testing is not
	 * null, empty or whitespace; the status and query URLs are not looked at.
	 */
	@Override
	public boolean possuiAmbienteHomologacao(Integer codigoIBGE) {
		com.evbenix.sped.model.Prefeitura p = prefeituras().retornaPrefeituraByCodigoIBGE(codigoIBGE);
		return p != null && StringUtils.isNotBlank(p.getUrlHomologacaoRecepcao());
	}

	@Override
	public boolean possuiAmbienteProducao(Integer codigoIBGE) {
		com.evbenix.sped.model.Prefeitura p = prefeituras().retornaPrefeituraByCodigoIBGE(codigoIBGE);
		// The same test applied to the production reception URL.
		return p != null && StringUtils.isNotBlank(p.getUrlProducaoRecepcao());
	}

	@Override
	public boolean possuiAmbienteSimulacao(Integer codigoIBGE) {
		com.evbenix.sped.model.Prefeitura p = prefeituras().retornaPrefeituraByCodigoIBGE(codigoIBGE);
		// The same test applied to the internal-test reception URL.
		return p != null && StringUtils.isNotBlank(p.getUrlTesteInternoRecepcao());
	}

	@Override
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(Integer codigoIBGE) {
		// The check is left entirely to the DAO.
		return prefeituras().validaMunicipioJahCadastradaParaOutroFornecedor(codigoIBGE);
	}

	/** The console asks this to know whether the service answers; a published endpoint does. */
	@Override
	public boolean isPublish() {
		return true;
	}

	/** Stores the supplier: changes the stored one (by id), or adds it. */
	@Override
	public void salvarFornecedorXsd(FornecedorXsd ws) {
		// The request id is used only for this lookup and is never copied onto the model, so a
		// null or unknown id leads to an insert.
		com.evbenix.sped.model.FornecedorXsd fornecedor = ws.getId() == null ? null : fornecedores().retornarFornecedorXsdByCodigo(ws.getId());
		boolean novo = fornecedor == null;
		if (novo) {
			fornecedor = fornecedores().newInstance();
		}
		fornecedor.setDescricao(ws.getDescricao());
		fornecedor.setXsd(ws.getXsd());
		fornecedor.setXslmap(ws.getXslmap());
		fornecedor.setUsemap(ws.isUsemap());
		fornecedor.setLogin(ws.getLogin());
		fornecedor.setRefId(ws.getRefId());
		fornecedor.setPadrao(ws.isPadrao());
		// The date is always the server's current time, whatever the request sends.
		fornecedor.setNglastupdate(new Date());
		if (novo) {
			fornecedores().inserirFornecedorXsd(fornecedor);
		} else {
			fornecedores().atualizarFornecedorXsd(fornecedor);
		}
	}

	@Override
	public String getSchemaMunicipio(Integer codigoMunicipio) {
		return prefeituras().retornaSchemaPrefeituraByCodigoIBGE(codigoMunicipio);
	}

	@Override
	public Integer retornarQuantidadeFornecedorXsd(FornecedorXsdFilter fornecedorXsdFilter) {
		// The web filter is first turned into the model filter, which is never null.
		return fornecedores().getQuantityOfFornecedorXsdByFilter(filtro(fornecedorXsdFilter));
	}

	@Override
	public List<FornecedorXsd> getFornecedorXsdByFilter(FornecedorXsdFilter fornecedorXsdFilter, Integer primeiroRegistro, Integer limite) {
		List<FornecedorXsd> ret = new ArrayList<FornecedorXsd>();
		// The same filter conversion as the count, so both use identical criteria.
		for (com.evbenix.sped.model.FornecedorXsd f : fornecedores().getFornecedorXsdByFilter(filtro(fornecedorXsdFilter), primeiroRegistro, limite)) {
			ret.add(ws(f));
		}
		return ret;
	}

	/** The time-out most used by the supplier's municipalities, for a new one. */
	@Override
	public String getSuggestionTimeOut(Integer idFornecedorXsd) {
		Map<Object, Integer> usos = new HashMap<Object, Integer>();
		// Every municipality of the supplier is read, with null passed for the name and paging
		// arguments.
		for (com.evbenix.sped.model.Prefeitura p : prefeituras().retornaListaPrefeituras(idFornecedorXsd, null, null, null)) {
			contar(usos, p.getTempoTimeOut());
		}
		// Municipalities with times 30, 60 and 30 give the counts {30=2, 60=1}, and "30" is
		// returned; when no municipality has a value the map is empty and the result is null.
		Object maisUsado = maisUsado(usos);
		return maisUsado == null ? null : maisUsado.toString();
	}

	@Override
	public FornecedorXsd retornarDetalhesFornecedorXsd(Integer idFornecedorXsd) {
		com.evbenix.sped.model.FornecedorXsd f = fornecedores().retornarFornecedorXsdByCodigo(idFornecedorXsd);
		return f == null ? null : ws(f);
	}

	/** The SOAP version most used by the supplier's municipalities, for a new one. */
	@Override
	public String getSuggestionSoapVersion(Integer idFornecedorXsd) {
		Map<Object, Integer> usos = new HashMap<Object, Integer>();
		for (com.evbenix.sped.model.Prefeitura p : prefeituras().retornaListaPrefeituras(idFornecedorXsd, null, null, null)) {
			// The enum name is what gets counted, so the suggestion is returned as that name.
			contar(usos, p.getSoapFactory() == null ? null : p.getSoapFactory().name());
		}
		Object maisUsado = maisUsado(usos);
		return maisUsado == null ? null : maisUsado.toString();
	}

	/** A municipality's standard is off-line when its supplier's settings name an off-line template. */
	@Override
	public boolean isPadraoOffLine(Integer codigoIBGE) {
		// A blank or absent TEMPLATE property gives false.
		return StringUtils.isNotBlank(ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoIBGE, "TEMPLATE"));
	}

	/** The suppliers' XSL maps, one zip entry each, named by supplier id; null when none of them has a map. */
	@Override
	public byte[] getMapsContent(List<Integer> forncedorXsdIDs) {
		Map<String, byte[]> mapas = new LinkedHashMap<String, byte[]>();
		// A LinkedHashMap keeps the DAO's order for the zip. Supplier 7 with xsd "abc" gives the
		// entry "7_abc.xsl", and a null xsd shows up as "7_null.xsl".
		for (com.evbenix.sped.model.FornecedorXsd f : fornecedores().listFornecedorXsdByIDs(forncedorXsdIDs)) {
			// Suppliers without a map add no entry, so the zip can hold fewer entries than the ids
			// asked for.
			if (f.getXslmap() != null) {
				mapas.put(f.getId() + "_" + f.getXsd() + ".xsl", f.getXslmap());
			}
		}
		return mapas.isEmpty() ? null : WSBeans.zip(mapas);
	}

	/**
	 * Null values are skipped, so rows without a setting do not count towards a suggestion.
	 */
	private static void contar(Map<Object, Integer> usos, Object valor) {
		if (valor != null) {
			Integer n = usos.get(valor);
			usos.put(valor, n == null ? 1 : n + 1);
		}
	}

	/**
	 * Replaces the current pick only on a strictly higher count, so on a tie the first key met
	 * wins; since the map is a HashMap, which of the tied values that is does not follow insertion
	 * order.
	 */
	private static Object maisUsado(Map<Object, Integer> usos) {
		Object maisUsado = null;
		for (Map.Entry<Object, Integer> e : usos.entrySet()) {
			if (maisUsado == null || e.getValue() > usos.get(maisUsado)) {
				maisUsado = e.getKey();
			}
		}
		return maisUsado;
	}

	/**
	 * A null filter gives an empty model filter, so the DAO always receives an object; only xsd
	 * and descricao are carried over.
	 */
	private static com.evbenix.sped.filter.FornecedorXsdFilter filtro(FornecedorXsdFilter ws) {
		com.evbenix.sped.filter.FornecedorXsdFilter filtro = new com.evbenix.sped.filter.FornecedorXsdFilter();
		if (ws != null) {
			filtro.setXsd(ws.getXsd());
			filtro.setDescricao(ws.getDescricao());
		}
		return filtro;
	}

	/**
	 * Does not check for null: retornarDetalhesFornecedorXsd checks before calling, and the lists
	 * come from the DAO.
	 */
	private static FornecedorXsd ws(com.evbenix.sped.model.FornecedorXsd f) {
		FornecedorXsd ws = new FornecedorXsd();
		ws.setId(f.getId());
		ws.setDescricao(f.getDescricao());
		ws.setXsd(f.getXsd());
		ws.setXslmap(f.getXslmap());
		ws.setUsemap(f.getUsemap());
		ws.setLogin(f.getLogin());
		ws.setRefId(f.getRefId());
		ws.setPadrao(f.isPadrao());
		// The Date is converted through WSBeans.xml for the XML date field.
		ws.setNglastupdate(WSBeans.xml(f.getNglastupdate()));
		return ws;
	}

	/**
	 * Null in, null out, which is what lets the detail lookups return null for a missing row.
	 */
	private static Prefeitura ws(com.evbenix.sped.model.Prefeitura p) {
		if (p == null) {
			return null;
		}
		Prefeitura ws = new Prefeitura();
		ws.setId(p.getId());
		if (p.getFornecedorXsd() != null) {
			ws.setFornecedorXsd(ws(p.getFornecedorXsd()));
		}
		// The municipality and its state are rebuilt field by field as web-service beans; either
		// one stays null when the model has none.
		if (p.getMunicipio() != null) {
			Municipio municipio = new Municipio();
			municipio.setCodigoIBGE(p.getMunicipio().getCodigoIBGE());
			municipio.setNome(p.getMunicipio().getNome());
			municipio.setAriss(p.getMunicipio().getAriss());
			municipio.setEquiplano(p.getMunicipio().getEquiplano());
			if (p.getMunicipio().getUf() != null) {
				Uf uf = new Uf();
				uf.setCodigoUF(p.getMunicipio().getUf().getCodigoUF());
				uf.setNome(p.getMunicipio().getUf().getNome());
				uf.setSigla(p.getMunicipio().getUf().getSigla());
				municipio.setUf(uf);
			}
			ws.setMunicipio(municipio);
		}
		ws.setUrlProducaoStatus(p.getUrlProducaoStatus());
		ws.setUrlProducaoRecepcao(p.getUrlProducaoRecepcao());
		ws.setUrlProducaoConsultaSituacaoLote(p.getUrlProducaoConsultaSituacaoLote());
		ws.setUrlProducaoConsultaLote(p.getUrlProducaoConsultaLote());
		ws.setUrlProducaoSincronismoDocumentos(p.getUrlProducaoSincronismoDocumentos());
		ws.setUrlProducaoCancelamentoDocumentos(p.getUrlProducaoCancelamentoDocumentos());
		ws.setUrlHomologacaoStatus(p.getUrlHomologacaoStatus());
		ws.setUrlHomologacaoRecepcao(p.getUrlHomologacaoRecepcao());
		ws.setUrlHomologacaoConsultaSituacaoLote(p.getUrlHomologacaoConsultaSituacaoLote());
		ws.setUrlHomologacaoConsultaLote(p.getUrlHomologacaoConsultaLote());
		ws.setUrlHomologacaoSincronismoDocumentos(p.getUrlHomologacaoSincronismoDocumentos());
		ws.setUrlHomologacaoCancelamentoDocumentos(p.getUrlHomologacaoCancelamentoDocumentos());
		ws.setUrlTesteInternoStatus(p.getUrlTesteInternoStatus());
		ws.setUrlTesteInternoRecepcao(p.getUrlTesteInternoRecepcao());
		ws.setUrlTesteInternoConsultaSituacaoLote(p.getUrlTesteInternoConsultaSituacaoLote());
		ws.setUrlTesteInternoConsultaLote(p.getUrlTesteInternoConsultaLote());
		ws.setUrlTesteInternoSincronismoDocumentos(p.getUrlTesteInternoSincronismoDocumentos());
		ws.setUrlTesteInternoCancelamentoDocumentos(p.getUrlTesteInternoCancelamentoDocumentos());
		ws.setTempoTimeOut(p.getTempoTimeOut());
		ws.setTempoCriacaoLote(p.getTempoCriacaoLote());
		ws.setTempoConsultaLote(p.getTempoConsultaLote());
		// Mapped by constant name into the web-service enum, the mirror of the mapping in
		// salvarPrefeitura.
		ws.setSoapFactory(p.getSoapFactory() == null ? null : TipoSoapFactory.valueOf(p.getSoapFactory().name()));
		ws.setUrlTemplate(p.getUrlTemplate());
		return ws;
	}

}
