/*
 * Builds a Retorno handler object for an Evento, a consult Document, an Inutilizacao, a
 * Cancelamento, an IDocumento or a DocumentoEntrada, picking the handler class from an integration
 * mode code ("A", "X", "B", "S" or "U") read from the emitter's parameters. Each public getter
 * first makes sure the class fields are filled by calling loadConfig. loadConfig reads fully
 * qualified class names from ConfigCache and resolves them with Class.forName. The getter then
 * chooses a class by the code and calls its constructor by reflection. All state sits in static
 * fields shared by every caller and filled lazily on first use, and reflection failures surface as
 * RuntimeException wrapping the checked exception.
 */
package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Declared abstract and holds only static members, so it is used purely through its static
 * getters.
 */
public abstract class RetornoFactory {

	private static Logger	logger					= Logger.getLogger(RetornoFactory.class);

	/**
	 * Event handler classes per TipoEvento, each inner map keyed by integration code; the null key
	 * holds the classes configured without an event type suffix and serves as the default. A type
	 * appears here only if at least one of its keys resolved to a class.
	 */
	private static Map<TipoEvento, Map<String, Class<? extends RetornoEvento>>> retornoEventos = new HashMap<TipoEvento, Map<String, Class<? extends RetornoEvento>>>();

	private static Class<? extends RetornoEvento>			txtEvenClass;
	private static Class<? extends RetornoEvento>			xmlEvenClass;
	private static Class<? extends RetornoEvento>			urlEvenClass;
	private static Class<? extends RetornoEvento>			dbEvenClass;
	private static Class<? extends RetornoEvento>			scriptEvenClass;

	/**
	 * Conscad handler classes, one per integration mode; the prefix gives the code served: txt for
	 * "A", xml for "X", db for "B", script for "S", and url for "U" and every other code. Set only
	 * by loadConfig, and null until then or while the config key is absent.
	 */
	private static Class<? extends RetornoConscad>			txtConsClass;
	private static Class<? extends RetornoConscad>			xmlConsClass;
	private static Class<? extends RetornoConscad>			urlConsClass;
	private static Class<? extends RetornoConscad>			dbConsClass;
	private static Class<? extends RetornoConscad>			scriptConsClass;

	/**
	 * RetornoDocumento classes with the same prefix-to-code mapping, except that url serves only
	 * "U" here.
	 */
	private static Class<? extends RetornoDocumento>			txtEnvClass;
	private static Class<? extends RetornoDocumento>			xmlEnvClass;
	private static Class<? extends RetornoDocumento>			urlEnvClass;
	private static Class<? extends RetornoDocumento>			dbEnvClass;
	private static Class<? extends RetornoDocumento>			scriptEnvClass;

	/**
	 * RetornoCancelamento classes with the same mapping as the Conscad fields; url takes every
	 * unmatched code.
	 */
	private static Class<? extends RetornoCancelamento<?>>	txtCanClass;
	private static Class<? extends RetornoCancelamento<?>>	xmlCanClass;
	private static Class<? extends RetornoCancelamento<?>>	urlCanClass;
	private static Class<? extends RetornoCancelamento<?>>	dbCanClass;
	private static Class<? extends RetornoCancelamento<?>>	scriptCancClass;

	/**
	 * RetornoInutilizacao classes with the same mapping as the Conscad fields; url takes every
	 * unmatched code.
	 */
	private static Class<? extends RetornoInutilizacao>		txtInuClass;
	private static Class<? extends RetornoInutilizacao>		xmlInuClass;
	private static Class<? extends RetornoInutilizacao>		urlInuClass;
	private static Class<? extends RetornoInutilizacao>		dbInuClass;
	private static Class<? extends RetornoInutilizacao>		scriptInuClass;
	
	/**
	 * Classes for a DocumentoEntrada not in CANCELADO status; under code "X", xmlEntradaNFSeClass
	 * replaces xmlEntradaClass when the product is NFSe.
	 */
	private static Class<? extends RetornoDocumentoEntrada>	txtEntradaClass;
	private static Class<? extends RetornoDocumentoEntrada>	xmlEntradaClass;
	private static Class<? extends RetornoDocumentoEntrada>	xmlEntradaNFSeClass;
	private static Class<? extends RetornoDocumentoEntrada>	urlEntradaClass;
	private static Class<? extends RetornoDocumentoEntrada>	dbEntradaClass;
	private static Class<? extends RetornoDocumentoEntrada>	scriptEntradaClass;

	/**
	 * Classes for a DocumentoEntrada whose status is CANCELADO, one per code, with no
	 * product-specific variant.
	 */
	private static Class<? extends RetornoDocumentoEntrada>	xmlEntradaCancelamentoClass;
	private static Class<? extends RetornoDocumentoEntrada>	txtEntradaCancelamentoClass;
	private static Class<? extends RetornoDocumentoEntrada>	dbEntradaCancelamentoClass;
	private static Class<? extends RetornoDocumentoEntrada>	urlEntradaCancelamentoClass;
	private static Class<? extends RetornoDocumentoEntrada> scriptEntradaCancelamentoClass;
	
	/**
	 * Returns null when the emitter has no ParametroEmitente, before any config is loaded. The
	 * lookup has two levels: first the map for the event's TipoEvento, then the default map under
	 * the null key. For example, with code "X" and a type that configured only "A", the class
	 * comes from the default map. The chosen class needs a public constructor taking exactly one
	 * Evento.
	 */
	public  static RetornoEvento getRetornoEvento(Evento evento) {
		ParametroEmitente parametro = evento.getEmitente().getParametro();
		if (parametro == null) {
			return null;
		}
		try {
			// Emptiness of the event map is the only load trigger here, and loadConfig refreshes
			// every other family of classes as well when it runs.
			if (retornoEventos.isEmpty()) {
				loadConfig();
			}
			// The raw value from evento.getTipoEvento() is converted through
			// TipoEvento.getTipoEvento; a type with no configured classes yields no map, and the
			// fallback below handles it.
			Map<String, Class<? extends RetornoEvento>> map = retornoEventos.get(TipoEvento.getTipoEvento(evento.getTipoEvento()));
			Class<? extends RetornoEvento> retornoClass = null;
			if (map != null) {
				retornoClass = map.get(parametro.getFormaIntegracao());
			}
			// falls back to the classes configured without an event type
			if (retornoClass == null) {
				retornoClass = retornoEventos.get(null).get(parametro.getFormaIntegracao());
			}
			// getConstructor finds only public constructors with this exact parameter list; an
			// exception thrown inside the constructor arrives as InvocationTargetException and is
			// wrapped below.
			return retornoClass.getConstructor(new Class<?>[] { Evento.class }).newInstance(evento);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Passes the parsed Document, the XSD error flag, the emitter and the CNPJ/CPF/IE string
	 * unchanged to a constructor with the exact signature (Document, boolean, Emitente, String).
	 * Unlike getRetornoEvento, this getter makes no null check on the ParametroEmitente.
	 */
	public  static RetornoConscad getRetornoConscad(Document conscad, boolean erroXSD,
			Emitente emitente,
			String cnpjCpfIe) {
		ParametroEmitente parametro = emitente.getParametro();
		try {
			// The reload runs whenever any one of the five fields is still null, and loadConfig
			// reassigns every family, not just this one.
			if (txtConsClass == null || urlConsClass == null || xmlConsClass == null
					|| dbConsClass == null || scriptConsClass == null) {
				loadConfig();
			}
			// Codes are compared case-sensitively with equals, so only the exact letters "A", "X",
			// "B" and "S" select their own class.
			if (parametro.getFormaIntegracao().equals("A")) {
				return txtConsClass.getConstructor(
						new Class<?>[] { Document.class, boolean.class, Emitente.class,
								String.class }).newInstance(conscad, erroXSD, emitente,
						cnpjCpfIe);
			} else if (parametro.getFormaIntegracao().equals("X")) {
				return xmlConsClass.getConstructor(
						new Class<?>[] { Document.class, boolean.class, Emitente.class,
								String.class }).newInstance(conscad, erroXSD, emitente,
						cnpjCpfIe);
			} else if (parametro.getFormaIntegracao().equals("B")) {
				return dbConsClass.getConstructor(
						new Class<?>[] { Document.class, boolean.class, Emitente.class,
								String.class }).newInstance(conscad, erroXSD, emitente,
						cnpjCpfIe);
			} else if (parametro.getFormaIntegracao().equals("S")) {
					return scriptConsClass.getConstructor(
							new Class<?>[] { Document.class, boolean.class, Emitente.class,
									String.class }).newInstance(conscad, erroXSD, emitente,
							cnpjCpfIe);
			} else {
				// Any other code, including "U" as well as a lowercase "a", lands on the url
				// class.
				return urlConsClass.getConstructor(
						new Class<?>[] { Document.class, boolean.class, Emitente.class,
								String.class }).newInstance(conscad, erroXSD, emitente,
						cnpjCpfIe);
			}
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Dispatches the same way as the Conscad getter, but the constructor takes a single
	 * Inutilizacao; any code besides A, X, B and S gets the url class.
	 */
	public  static RetornoInutilizacao getRetornoInutilizacao(Inutilizacao<?> inutilizacao) {
		ParametroEmitente parametro = inutilizacao.getEmitente().getParametro();
		try {
			if (txtInuClass == null || urlInuClass == null || xmlInuClass == null
					|| dbInuClass == null || scriptInuClass == null) {
				loadConfig();
			}
			if (parametro.getFormaIntegracao().equals("A")) {
				return txtInuClass.getConstructor(new Class<?>[] { Inutilizacao.class })
						.newInstance(inutilizacao);
			} else if (parametro.getFormaIntegracao().equals("X")) {
				return xmlInuClass.getConstructor(new Class<?>[] { Inutilizacao.class })
						.newInstance(inutilizacao);
			} else if (parametro.getFormaIntegracao().equals("B")) {
				return dbInuClass.getConstructor(new Class<?>[] { Inutilizacao.class })
						.newInstance(inutilizacao);
			} else if (parametro.getFormaIntegracao().equals("S")) {
				return scriptInuClass.getConstructor(new Class<?>[] { Inutilizacao.class })
						.newInstance(inutilizacao);
			} else {
				return urlInuClass.getConstructor(new Class<?>[] { Inutilizacao.class })
						.newInstance(inutilizacao);
			}
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Dispatches the same way for a Cancelamento, with a single-argument constructor; the url
	 * class is the catch-all for unmatched codes.
	 */
	public  static RetornoCancelamento<?> getRetornoCancelamento(Cancelamento<?> cancelamento) {
		ParametroEmitente parametro = cancelamento.getEmitente().getParametro();
		try {
			if (txtCanClass == null || urlCanClass == null || xmlCanClass == null
					|| dbCanClass == null || scriptCancClass == null) {
				loadConfig();
			}
			if (parametro.getFormaIntegracao().equals("A")) {
				return txtCanClass.getConstructor(new Class<?>[] { Cancelamento.class })
						.newInstance(cancelamento);
			} else if (parametro.getFormaIntegracao().equals("X")) {
				return xmlCanClass.getConstructor(new Class<?>[] { Cancelamento.class })
						.newInstance(cancelamento);
			} else if (parametro.getFormaIntegracao().equals("B")) {
				return dbCanClass.getConstructor(new Class<?>[] { Cancelamento.class })
						.newInstance(cancelamento);
			} else if (parametro.getFormaIntegracao().equals("S")) {
				return scriptCancClass.getConstructor(new Class<?>[] { Cancelamento.class })
						.newInstance(cancelamento);
				} else {
				return urlCanClass.getConstructor(new Class<?>[] { Cancelamento.class })
						.newInstance(cancelamento);
			}
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike the Conscad, Inutilizacao and Cancelamento getters, "U" is matched explicitly here.
	 * sendEmail is handed to the (IDocumento, boolean) constructor.
	 */
	public  static RetornoDocumento getRetornoDocumento(IDocumento documento, boolean sendEmail) {
		ParametroEmitente parametro = documento.getEmitente().getParametro();
		try {
			if (txtEnvClass == null || urlEnvClass == null || xmlEnvClass == null
					|| dbEnvClass == null || scriptEnvClass == null) {
				loadConfig();
			}
			if (parametro.getFormaIntegracao().equals("A")) {
				return txtEnvClass.getConstructor(
						new Class<?>[] { IDocumento.class, boolean.class }).newInstance(	
						documento, sendEmail);
			} else if (parametro.getFormaIntegracao().equals("X")) {
				return xmlEnvClass.getConstructor(
						new Class<?>[] { IDocumento.class, boolean.class }).newInstance(
						documento, sendEmail);
			} else if (parametro.getFormaIntegracao().equals("B")) {
				return dbEnvClass.getConstructor(
						new Class<?>[] { IDocumento.class, boolean.class }).newInstance(
						documento, sendEmail);
			} else if (parametro.getFormaIntegracao().equals("S")) {
				return scriptEnvClass.getConstructor(
						new Class<?>[] { IDocumento.class, boolean.class }).newInstance(
						documento, sendEmail);
			} else if (parametro.getFormaIntegracao().equals("U")) {
				return urlEnvClass.getConstructor(
						new Class<?>[] { IDocumento.class, boolean.class }).newInstance(
						documento, sendEmail);
			}
			// Reached for a code outside A, X, B, S and U; the caller receives null and no handler
			// is built.
			return null;
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Takes the integration mode from a ParametroEmitenteEntrada found by the emitter's CNPJ and
	 * the document's product, not from the emitter's own ParametroEmitente as the other getters
	 * do. The class is then chosen by status (CANCELADO or not), then by code, and for "X" on a
	 * non-canceled document also by product.
	 */
	public  static RetornoDocumentoEntrada getRetornoDocumentoEntrada(DocumentoEntrada documentoEntrada) {
		
		ParametroEmitenteEntrada parametro = null;
		
		try {
			ParametroEmitenteEntradaDAO parametroEntradaDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
			String productName = documentoEntrada.getProduto();
			// The lookup combines the CNPJ with the product name, so one CNPJ can hold a separate
			// parameter per product.
			parametro = parametroEntradaDAO.getParametroByCNPJ(documentoEntrada.getEmitente().getCnpj(),productName);
			// A missing or inactive parameter stops processing here, before any handler class is
			// loaded.
			if(parametro == null || !parametro.isAtivo()){
				throw new RuntimeException("Não foi possível realizar o retorno pois não há parâmetro configurado ou o parametro não está ativo!"); 
			}
		} catch (Exception e1) {
			// The catch also receives the RuntimeException thrown just above, so that case is
			// logged too. The full stack trace goes only to the log; the rethrown exception keeps
			// just the message.
			logger.error("Erro ao retornar documento de entrada: " + documentoEntrada.getChave() + e1.getMessage(),e1);
			throw new RuntimeException(e1.getMessage()); 
		}
		
		try {
			// Eleven fields are checked, and any one still null triggers a full loadConfig.
			if ( txtEntradaClass == null || txtEntradaCancelamentoClass == null || urlEntradaClass == null
					|| urlEntradaCancelamentoClass == null || xmlEntradaClass == null
					|| xmlEntradaNFSeClass == null || xmlEntradaCancelamentoClass == null
					|| dbEntradaClass == null || dbEntradaCancelamentoClass == null
					|| scriptEntradaClass == null || scriptEntradaCancelamentoClass == null) {
				loadConfig();
			}
			
			// Status decides the class family: every status except CANCELADO uses the normal
			// entrada classes.
			if(!documentoEntrada.getStatus().equals(DocumentoEntradaStatus.CANCELADO)){
				if (parametro.getFormaIntegracao().equals("A")) {
					return txtEntradaClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} else if (parametro.getFormaIntegracao().equals("X")) {
					// The product comparison ignores case, so "nfse" or "NFSE" also selects the
					// NFSe class.
					if(documentoEntrada.getProduto().equalsIgnoreCase("NFSe")){
						return xmlEntradaNFSeClass.getConstructor(
								new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
					}else{
						return xmlEntradaClass.getConstructor(
								new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
					}
				} else if (parametro.getFormaIntegracao().equals("B")) {
					return dbEntradaClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} else if (parametro.getFormaIntegracao().equals("S")) {
					return scriptEntradaClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} else if (parametro.getFormaIntegracao().equals("U")) {
					return urlEntradaClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
			}
			}else{
				// Canceled documents use the cancellation classes, which have no NFSe variant
				// under "X".
				if (parametro.getFormaIntegracao().equals("A")) {
				return txtEntradaCancelamentoClass.getConstructor(
						new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} else if (parametro.getFormaIntegracao().equals("X")) {
					return xmlEntradaCancelamentoClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} else if (parametro.getFormaIntegracao().equals("B")) {
					return dbEntradaCancelamentoClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} else if (parametro.getFormaIntegracao().equals("S")) {
					return scriptEntradaCancelamentoClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} else if (parametro.getFormaIntegracao().equals("U")) {
					return urlEntradaCancelamentoClass.getConstructor(
							new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
				} 
			}
			
			// Reached when the code matches none of A, X, B, S and U in either branch. The
			// fallback is the normal url entrada class even for a canceled document; for example,
			// code "Z" on a CANCELADO document builds urlEntradaClass, not
			// urlEntradaCancelamentoClass.
			return urlEntradaClass.getConstructor(
					new Class<?>[] { DocumentoEntrada.class }).newInstance(documentoEntrada);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Reads every handler class name from ConfigCache, then resolves each one with Class.forName
	 * after trimming surrounding whitespace. A null name leaves its field untouched, so the field
	 * keeps its previous value or stays null. The casts are unchecked, so the named class's type
	 * is not verified at load time. A ClassNotFoundException stops loading partway: fields
	 * assigned before it keep their new classes, and the rest stay as they were.
	 */
	@SuppressWarnings("unchecked")
	private static void loadConfig() throws ClassNotFoundException {
		// All names are read first, before any class is resolved.
		String xmlEnvClassName = ConfigCache.INSTANCE.getString("RETORNO_ENV_ERP_XML_FILE_CLASS");
		String txtEnvClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENV_ERP_TXT_FILE_CLASS");
		String urlEnvClassName = ConfigCache.INSTANCE.getString("RETORNO_ENV_ERP_URL_CLASS");
		String dbEnvClassName = ConfigCache.INSTANCE.getString("RETORNO_ENV_ERP_DB_CLASS");
		String scriptEnvClassName = ConfigCache.INSTANCE.getString("RETORNO_ENV_ERP_SCRIPT_CLASS");
		String xmlCanClassName = ConfigCache.INSTANCE.getString("RETORNO_CAN_ERP_XML_FILE_CLASS");
		String txtCanClassName = ConfigCache.INSTANCE
				.getString("RETORNO_CAN_ERP_TXT_FILE_CLASS");
		String urlCanClassName = ConfigCache.INSTANCE.getString("RETORNO_CAN_ERP_URL_CLASS");
		String dbCanClassName = ConfigCache.INSTANCE.getString("RETORNO_CAN_ERP_DB_CLASS");
		String scriptCanClassName = ConfigCache.INSTANCE.getString("RETORNO_CAN_ERP_SCRIPT_CLASS");
		String xmlInuClassName = ConfigCache.INSTANCE.getString("RETORNO_INU_ERP_XML_FILE_CLASS");
		String txtInuClassName = ConfigCache.INSTANCE
				.getString("RETORNO_INU_ERP_TXT_FILE_CLASS");
		String urlInuClassName = ConfigCache.INSTANCE.getString("RETORNO_INU_ERP_URL_CLASS");
		String dbInuClassName = ConfigCache.INSTANCE.getString("RETORNO_INU_ERP_DB_CLASS");
		String scriptInuClassName = ConfigCache.INSTANCE.getString("RETORNO_INU_ERP_SCRIPT_CLASS");
		String xmlEntradaClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENT_ERP_XML_FILE_CLASS");
		String xmlEntradaNFSeClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENT_ERP_XML_NFSE_FILE_CLASS");
		String txtEntradaClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENT_ERP_TXT_FILE_CLASS");
		String urlEntradaClassName = ConfigCache.INSTANCE.getString("RETORNO_ENT_ERP_URL_CLASS");
		String dbEntradaClassName = ConfigCache.INSTANCE.getString("RETORNO_ENT_ERP_DB_CLASS");
		String scriptEntradaClassName = ConfigCache.INSTANCE.getString("RETORNO_ENT_ERP_SCRIPT_CLASS");
		String xmlEntradaCancelamentoClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENT_CANC_ERP_XML_FILE_CLASS");
		String txtEntradaCancelamentoClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENT_CANC_ERP_TXT_FILE_CLASS");
		String dbEntradaCancelamentoClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENT_CANC_ERP_DB_CLASS");
		String urlEntradaCancelamentoClassName = ConfigCache.INSTANCE
				.getString("RETORNO_ENT_CANC_ERP_URL_CLASS");
		String scriptEntradaCancelamentoClassName = ConfigCache.INSTANCE
		.getString("RETORNO_ENT_CANC_ERP_SCRIPT_CLASS");
		

		String xmlConscadClassName = ConfigCache.INSTANCE
				.getString("RETORNO_CONS_ERP_XML_FILE_CLASS");
		String txtConscadClassName = ConfigCache.INSTANCE
				.getString("RETORNO_CONS_ERP_TXT_FILE_CLASS");
		String urlConscadClassName = ConfigCache.INSTANCE.getString("RETORNO_CONS_ERP_URL_CLASS");
		String dbConscadClassName = ConfigCache.INSTANCE.getString("RETORNO_CONS_ERP_DB_CLASS");
		String scriptConscadClassName = ConfigCache.INSTANCE.getString("RETORNO_CONS_ERP_SCRIPT_CLASS");
		
		// Event classes load first. The null call fills the default map, then one call per
		// TipoEvento constant adds its type-specific map. A type's existing map is replaced as a
		// whole, not merged.
		loadClassesRetornoEvento(null);
		for(TipoEvento tipoEvento : TipoEvento.values()) {
			loadClassesRetornoEvento(tipoEvento);
		}

		// From here on, each family is assigned field by field; the assignment order does not
		// matter to the getters.
		if (xmlConscadClassName != null) {
			xmlConsClass = (Class<? extends RetornoConscad>) Class
					.forName(xmlConscadClassName.trim());
		}
		if (txtConscadClassName != null) {
			txtConsClass = (Class<? extends RetornoConscad>) Class
					.forName(txtConscadClassName.trim());
		}
		if (urlConscadClassName != null) {
			urlConsClass = (Class<? extends RetornoConscad>) Class
					.forName(urlConscadClassName.trim());
		}
		if (dbConscadClassName != null) {
			dbConsClass = (Class<? extends RetornoConscad>) Class
					.forName(dbConscadClassName.trim());
		}
		if (scriptConscadClassName != null) {
			scriptConsClass = (Class<? extends RetornoConscad>) Class.forName(scriptConscadClassName.trim());
		}

		if (xmlEnvClassName != null) {
			xmlEnvClass = (Class<? extends RetornoDocumento>)Class.forName(xmlEnvClassName.trim());
		}
		if (txtEnvClassName != null) {
			txtEnvClass = (Class<? extends RetornoDocumento>) Class
					.forName(txtEnvClassName.trim());
		}
		if (urlEnvClassName != null) {
			urlEnvClass = (Class<? extends RetornoDocumento>) Class
					.forName(urlEnvClassName.trim());
		}
		if (dbEnvClassName != null) {
			dbEnvClass = (Class<? extends RetornoDocumento>) Class
					.forName(dbEnvClassName.trim());
		}
		if (scriptEnvClassName != null) {
			scriptEnvClass = (Class<? extends RetornoDocumento>) Class.forName(scriptEnvClassName.trim());
		}

		if (xmlCanClassName != null) {
			xmlCanClass = (Class<? extends RetornoCancelamento<?>>) Class
					.forName(xmlCanClassName.trim());
		}
		if (txtCanClassName != null) {
			txtCanClass = (Class<? extends RetornoCancelamento<?>>) Class
					.forName(txtCanClassName.trim());
		}
		if (urlCanClassName != null) {
			urlCanClass = (Class<? extends RetornoCancelamento<?>>) Class
					.forName(urlCanClassName.trim());
		}
		if (dbCanClassName != null) {
			dbCanClass = (Class<? extends RetornoCancelamento<?>>) Class
					.forName(dbCanClassName.trim());
		}
		if (scriptCanClassName != null) {
			scriptCancClass = (Class<? extends RetornoCancelamento<?>>) Class.forName(scriptCanClassName.trim());
		}

		if (xmlInuClassName != null) {
			xmlInuClass = (Class<? extends RetornoInutilizacao>) Class
					.forName(xmlInuClassName.trim());
		}
		if (txtInuClassName != null) {
			txtInuClass = (Class<? extends RetornoInutilizacao>) Class
					.forName(txtInuClassName.trim());
		}
		if (urlInuClassName != null) {
			urlInuClass = (Class<? extends RetornoInutilizacao>) Class
					.forName(urlInuClassName.trim());
		}
		if (dbInuClassName != null) {
			dbInuClass = (Class<? extends RetornoInutilizacao>) Class
					.forName(dbInuClassName.trim());
		}
		if (scriptInuClassName != null) {
			scriptInuClass = (Class<? extends RetornoInutilizacao>) Class.forName(scriptInuClassName.trim());
		}
		
		if (xmlEntradaClassName != null) {
			xmlEntradaClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(xmlEntradaClassName.trim());
		}
		if (xmlEntradaNFSeClassName != null) {
			xmlEntradaNFSeClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(xmlEntradaNFSeClassName.trim());
		}
		if (xmlEntradaCancelamentoClassName != null) {
			xmlEntradaCancelamentoClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(xmlEntradaCancelamentoClassName.trim());
		}
		if (txtEntradaClassName != null) {
			txtEntradaClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(txtEntradaClassName.trim());
		}
		if (txtEntradaCancelamentoClassName != null) {
			txtEntradaCancelamentoClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(txtEntradaCancelamentoClassName.trim());
		}
		if (urlEntradaClassName != null) {
			urlEntradaClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(urlEntradaClassName.trim());
		}
		if (urlEntradaCancelamentoClassName != null) {
			urlEntradaCancelamentoClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(urlEntradaCancelamentoClassName.trim());
		}
		if (dbEntradaClassName != null) {
			dbEntradaClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(dbEntradaClassName.trim());
		}
		if (dbEntradaCancelamentoClassName != null) {
			dbEntradaCancelamentoClass = (Class<? extends RetornoDocumentoEntrada>) Class
					.forName(dbEntradaCancelamentoClassName.trim());
		}
		// The last two assignments cover the script entrada classes, normal and cancellation.
		if (scriptEntradaClassName != null) {
			scriptEntradaClass = (Class<? extends RetornoDocumentoEntrada>) Class
			.forName(scriptEntradaClassName.trim());
		}if (scriptEntradaCancelamentoClassName != null) {
			scriptEntradaCancelamentoClass = (Class<? extends RetornoDocumentoEntrada>) Class
			.forName(scriptEntradaCancelamentoClassName.trim());
		}
	}
	
	/**
	 * Builds one code-to-class map for a single event type from five config keys, each passed
	 * through getS, so a null type reads the unsuffixed keys that form the default map.
	 */
	@SuppressWarnings("unchecked")
	private static void loadClassesRetornoEvento(TipoEvento tipoEvento) throws ClassNotFoundException {
		// A fresh map on each call, so a reload replaces a type's whole entry instead of adding to
		// it.
		Map<String, Class<? extends RetornoEvento>> map = new HashMap<String, Class<? extends RetornoEvento>>();
		String txtEventoClassName = ConfigCache.INSTANCE.getString(getS("RETORNO_EVEN_ERP_TXT_FILE_CLASS", tipoEvento));
		String xmlEventoClassName = ConfigCache.INSTANCE.getString(getS("RETORNO_EVEN_ERP_XML_FILE_CLASS", tipoEvento));
		String urlEventoClassName = ConfigCache.INSTANCE.getString(getS("RETORNO_EVEN_ERP_URL_FILE_CLASS", tipoEvento));
		String dbEventoClassName = ConfigCache.INSTANCE.getString(getS("RETORNO_EVEN_ERP_TXT_DB_CLASS", tipoEvento));
		String scriptEventoClassName = ConfigCache.INSTANCE.getString(getS("RETORNO_EVEN_ERP_SCRIPT_CLASS", tipoEvento));
		if (txtEventoClassName != null) {
			// The keys stored here are the same letters that getRetornoEvento takes from
			// ParametroEmitente.getFormaIntegracao.
			map.put("A", (Class<? extends RetornoEvento>) Class.forName(txtEventoClassName.trim()));
		}
		if (xmlEventoClassName != null) {
			map.put("X", (Class<? extends RetornoEvento>) Class.forName(xmlEventoClassName.trim()));
		}
		if (urlEventoClassName != null) {
			map.put("U", (Class<? extends RetornoEvento>) Class.forName(urlEventoClassName.trim()));
		}
		if (dbEventoClassName != null) {
			map.put("B", (Class<? extends RetornoEvento>) Class.forName(dbEventoClassName.trim()));
		}
		if (scriptEventoClassName != null) {
			map.put("S", (Class<? extends RetornoEvento>) Class.forName(scriptEventoClassName.trim()));
		}
		// Types with nothing configured are left out, so getRetornoEvento gets no map for them and
		// falls back to the null-keyed default.
		if (!map.isEmpty()) {
			retornoEventos.put(tipoEvento, map);
		}
	}

	// config key, suffixed with the event type name when one is given
	private static String getS(String s, TipoEvento t) {
		// For example, with t null the key is returned unchanged; with a constant whose name() is
		// ABC, "RETORNO_EVEN_ERP_XML_FILE_CLASS" becomes "RETORNO_EVEN_ERP_XML_FILE_CLASS_ABC".
		if (t == null) {
			return s;
		} else {
			return s + "_" + t.name();
		}
	}	
	
}
