/*
 * Builds the result-handling object for a conscad request, an outgoing document, an inbound
 * document, an event, a cancellation or an inutilizacao. It picks the implementation class from
 * the integration mode that the issuer's parameters hold. The implementation classes come from
 * class names read through Main.getProperty. loadRetornoClasses resolves them into static Class
 * fields, and each public factory method calls it lazily whenever any field in its own group is
 * still null. Each factory then compares getFormaIntegracao against a chain of decoded constants,
 * where the first match wins. It creates the instance through a public constructor with a fixed
 * signature and rethrows reflection failures as unchecked exceptions.
 */
package com.evbenix.sped.retorno;

import com.evbenix.sped.Main;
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
import com.evbenix.sped.model.status.DocumentoEntradaStatus;

import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import unnamed.StringDecoder;

/**
 * Every member is static, so the abstract modifier only stops direct instantiation. Callers use
 * the static factory methods and never create an instance.
 */
public abstract class RetornoFactory {
	
	/**
	 * Conscad implementations used by getRetornoConscad. Like every Class field here, each one is
	 * written only by loadRetornoClasses. It stays null until that method runs, and it stays null
	 * afterwards if its property is absent.
	 */
	private static Class<? extends RetornoConscad> conscadSecondary;
	private static Class<? extends RetornoConscad> conscadTertiary;
	private static Class<? extends RetornoConscad> conscadDefault;
	private static Class<? extends RetornoConscad> conscadQuaternary;
	private static Class<? extends RetornoConscad> conscadPrimary;
	/**
	 * Event implementations used by getRetornoEvento. Each must have a public constructor taking
	 * Evento; eventoDefault is the fallback when no mode matches.
	 */
	private static Class<? extends RetornoEvento<? extends IDocumento>> eventoPrimary;
	private static Class<? extends RetornoEvento<? extends IDocumento>> eventoSecondary;
	private static Class<? extends RetornoEvento<? extends IDocumento>> eventoDefault;
	private static Class<? extends RetornoEvento<? extends IDocumento>> eventoTertiary;
	private static Class<? extends RetornoEvento<? extends IDocumento>> eventoQuaternary;
	/**
	 * Cancellation implementations used by getRetornoCancelamento. The fallback for an unmatched
	 * mode is cancelamentoQuaternary, while cancelamentoDefault is chosen only by its own explicit
	 * mode branch.
	 */
	private static Class<? extends RetornoCancelamento> cancelamentoSecondary;
	private static Class<? extends RetornoCancelamento> cancelamentoQuaternary;
	private static Class<? extends RetornoCancelamento> cancelamentoDefault;
	private static Class<? extends RetornoCancelamento> cancelamentoTertiary;
	private static Class<? extends RetornoCancelamento> cancelamentoPrimary;
	/**
	 * Inutilizacao implementations used by getRetornoInutilizacao, with inutilizacaoDefault as the
	 * fallback when no mode matches.
	 */
	private static Class<? extends RetornoInutilizacao> inutilizacaoQuaternary;
	private static Class<? extends RetornoInutilizacao> inutilizacaoPrimary;
	private static Class<? extends RetornoInutilizacao> inutilizacaoDefault;
	private static Class<? extends RetornoInutilizacao> inutilizacaoSecondary;
	private static Class<? extends RetornoInutilizacao> inutilizacaoTertiary;
	/**
	 * Outgoing document implementations used by getRetornoDocumento. This group has no fallback
	 * class: an unmatched mode makes that method return null.
	 */
	private static Class<? extends RetornoDocumento> documentoQuaternary;
	private static Class<? extends RetornoDocumento> documentoPrimary;
	private static Class<? extends RetornoDocumento> documentoSecondary;
	private static Class<? extends RetornoDocumento> documentoTertiary;
	private static Class<? extends RetornoDocumento> documentoQuinary;
	
	/**
	 * Eleven inbound document implementations, split between the chain for non-cancelled documents
	 * and the chain for cancelled ones. documentoEntradaQuaternary is reached only from the
	 * cancelled chain. documentoEntradaDefault is both an explicit non-cancelled choice and the
	 * final fallback for both chains.
	 */
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaAlternate;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaSenary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaDefault;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaSecondary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaTertiary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaQuaternary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaCanceladoTertiary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaCanceladoQuaternary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaCanceladoQuinary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaCanceladoSecondary;
	private static Class<? extends RetornoDocumentoEntrada> documentoEntradaQuinary;
	/**
	 * Used only on the error path of getRetornoDocumentoEntrada.
	 */
	private static Logger logger = Logger.getLogger(RetornoFactory.class);

	/**
	 * Builds a RetornoConscad from the parsed XML Document, the database-connection flag, the
	 * issuer and the reference id, which are all passed unchanged to the constructor. The issuer
	 * and its ParametroEmitente must be non-null, and so must getFormaIntegracao, because equals
	 * is called on it.
	 */
	public static RetornoConscad getRetornoConscad(Document document, boolean DBConectado, Emitente emitente, String referenceID){
		ParametroEmitente parametro = emitente.getParametro();
		
		try {
			
			// If any one of the five conscad fields is null, every family is reloaded. Because a
			// missing property leaves its field null for good, that configuration causes a full
			// reload on every call.
			if(conscadSecondary == null || conscadDefault == null || conscadTertiary == null || conscadQuaternary == null || conscadPrimary == null){
				loadRetornoClasses();
			}
		
			// The branches are tested in order and the first equal constant wins. The mode is
			// fetched and a constant decoded again for each test, so a mode that matches no branch
			// pays for every comparison before reaching the default.
			if (parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
				// getConstructor finds only public constructors with exactly these parameter
				// types, in this order. The second one is primitive boolean, so a constructor
				// declared with Boolean gives NoSuchMethodException. If the chosen field is still
				// null, the NullPointerException is not among the caught types and escapes
				// unwrapped.
				return conscadSecondary.getConstructor(Document.class, boolean.class, Emitente.class, String.class).newInstance(document, DBConectado, emitente, referenceID);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return conscadTertiary.getConstructor(Document.class, boolean.class, Emitente.class, String.class).newInstance(document, DBConectado, emitente, referenceID);
	        	
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return conscadQuaternary.getConstructor(Document.class, boolean.class, Emitente.class, String.class).newInstance(document, DBConectado, emitente, referenceID);
	        	
	        }else if (parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return conscadPrimary.getConstructor(Document.class, boolean.class, Emitente.class, String.class).newInstance(document, DBConectado, emitente, referenceID);
	        	
	        } else {
	        	// Reached by every mode not matched above, including unknown values.
	        	return conscadDefault.getConstructor(Document.class, boolean.class, Emitente.class, String.class).newInstance(document, DBConectado, emitente, referenceID);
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
	 * Unlike the other factories, this one reads its parameters through a DAO lookup rather than
	 * from emitente.getParametro. A document whose status is CANCELADO is routed through a
	 * separate chain of classes. The constructor must be public and take exactly one
	 * DocumentoEntrada.
	 */
	public static RetornoDocumentoEntrada getRetornoDocumentoEntrada(DocumentoEntrada documento) {

		ParametroEmitenteEntrada parametro = null;
		
		try {
			
			// The DAO is obtained from AbstractDAOFactory on every call rather than being cached.
			ParametroEmitenteEntradaDAO parametroEmitenteEntradaDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
			
			String produto = documento.getProduto();
			
			// The lookup is keyed by the issuer's CNPJ and the document's product, so the document
			// and its emitente must be non-null.
			parametro = parametroEmitenteEntradaDAO.getParametroByCNPJ(documento.getEmitente().getCnpj(), produto);
		
			// Rejects a missing or inactive parameter record. Past this block parametro is known
			// to be non-null and active, which the mode comparisons below rely on.
			if(parametro == null || parametro.isAtivo() == false){
				throw new RuntimeException(StringDecoder.decode(""));
			}

		} catch (Exception e) {
			// This catch also takes the rejection thrown just above, as well as any DAO failure.
			// The message is logged with the document's chave, and the exception is then wrapped
			// once more in a new RuntimeException.
			logger.error(new StringBuilder(StringDecoder.decode("")).append(documento.getChave()).append(e.getMessage()).toString() , e);
			throw new RuntimeException(e);
		}
		
		try {
			
			// Same lazy-load rule as the other factories, applied across all eleven inbound
			// fields. A single missing inbound property makes every call reload all families.
			if(documentoEntradaSenary == null || documentoEntradaCanceladoQuaternary == null || documentoEntradaDefault == null || documentoEntradaQuaternary == null || documentoEntradaSecondary == null || documentoEntradaAlternate == null || documentoEntradaCanceladoTertiary == null || documentoEntradaTertiary == null || documentoEntradaCanceladoQuinary == null || documentoEntradaQuinary == null || documentoEntradaCanceladoSecondary == null){
				loadRetornoClasses();
			}

			// getStatus must be non-null because equals is called on it. Every status other than
			// CANCELADO takes the first chain.
			if(!documento.getStatus().equals(DocumentoEntradaStatus.CANCELADO)) {
				
				if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					return documentoEntradaSenary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					
					// Inside this mode the product, compared ignoring case against a decoded
					// constant, selects the alternate class. Every other product of the same mode
					// gets documentoEntradaSecondary.
					if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))){
						return documentoEntradaAlternate.getConstructor(DocumentoEntrada.class).newInstance(documento);	
					}
					return documentoEntradaSecondary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					return documentoEntradaTertiary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					return documentoEntradaQuinary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					// This explicit branch and the fallthrough further down both produce
					// documentoEntradaDefault, so removing it would not change which class is
					// returned.
					return documentoEntradaDefault.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}
				
			}else {
				
				// The cancelled chain tests its modes in its own order and maps them to the
				// Cancelado classes. Its last branch uses documentoEntradaQuaternary, a field that
				// the non-cancelled chain never selects.
				if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					return documentoEntradaCanceladoQuaternary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					return documentoEntradaCanceladoTertiary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
					return documentoEntradaCanceladoQuinary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))){
					return documentoEntradaCanceladoSecondary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))){
					return documentoEntradaQuaternary.getConstructor(DocumentoEntrada.class).newInstance(documento);
				}
				
			}
			
	        // Reached when no mode matched in whichever chain ran. A cancelled document with an
	        // unmatched mode therefore also gets documentoEntradaDefault.
	        return documentoEntradaDefault.getConstructor(DocumentoEntrada.class).newInstance(documento);
	        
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
	 * Builds the RetornoEvento for an event, using the mode from the event's issuer parameters.
	 * The event's emitente and its ParametroEmitente must be non-null.
	 */
	public static RetornoEvento<? extends IDocumento> getRetornoEvento(Evento<? extends IDocumento> evento) {
		ParametroEmitente parametro = evento.getEmitente().getParametro();
		
		try {
			
			// If any one of the five event fields is null, every family is reloaded.
			if(eventoPrimary == null || eventoDefault == null || eventoSecondary == null || eventoTertiary == null || eventoQuaternary == null){
				loadRetornoClasses();
			}
		
			if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
				// Looking up Evento.class finds a constructor whose parameter is declared as a
				// parameterized Evento, because generic type arguments are erased at runtime.
				return eventoPrimary.getConstructor(Evento.class).newInstance(evento);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return eventoSecondary.getConstructor(Evento.class).newInstance(evento);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return eventoTertiary.getConstructor(Evento.class).newInstance(evento);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return eventoQuaternary.getConstructor(Evento.class).newInstance(evento);
	        }
	        
	        // The fallback for any mode not matched above.
	        return eventoDefault.getConstructor(Evento.class).newInstance(evento);
	        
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
	 * Builds the RetornoCancelamento from the cancellation's issuer parameters. The constructor
	 * must be public and take exactly one Cancelamento.
	 */
	public static RetornoCancelamento getRetornoCancelamento(Cancelamento<?> cancelamento){
		ParametroEmitente parametro = cancelamento.getEmitente().getParametro();
		
		try {
			
			// If any one of the five cancellation fields is null, every family is reloaded.
			if(cancelamentoSecondary == null || cancelamentoQuaternary == null || cancelamentoDefault == null || cancelamentoPrimary == null || cancelamentoTertiary == null){
				loadRetornoClasses();
			}
		
			if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
				return cancelamentoSecondary.getConstructor(Cancelamento.class).newInstance(cancelamento);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	// cancelamentoDefault is chosen only here, for one specific mode, and is not the
	        	// fallback.
	        	return cancelamentoDefault.getConstructor(Cancelamento.class).newInstance(cancelamento);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return cancelamentoPrimary.getConstructor(Cancelamento.class).newInstance(cancelamento);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return cancelamentoTertiary.getConstructor(Cancelamento.class).newInstance(cancelamento);
	        }
	        
	        // Unmatched modes end here with cancelamentoQuaternary, so that property must be
	        // configured for unknown modes to work.
	        return cancelamentoQuaternary.getConstructor(Cancelamento.class).newInstance(cancelamento);
	        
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
	 * Builds the RetornoInutilizacao from the inutilizacao's issuer parameters through a public
	 * single-argument Inutilizacao constructor.
	 */
	public static RetornoInutilizacao getRetornoInutilizacao(Inutilizacao<?> inutilizacao) {
		ParametroEmitente parametro = inutilizacao.getEmitente().getParametro();

		try {
			
			// If any one of the five inutilizacao fields is null, every family is reloaded.
			if(inutilizacaoSecondary == null || inutilizacaoDefault == null || inutilizacaoTertiary == null || inutilizacaoQuaternary == null || inutilizacaoPrimary == null){
				loadRetornoClasses();
			}
		
			if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
				return inutilizacaoSecondary.getConstructor(Inutilizacao.class).newInstance(inutilizacao);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return inutilizacaoTertiary.getConstructor(Inutilizacao.class).newInstance(inutilizacao);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return inutilizacaoQuaternary.getConstructor(Inutilizacao.class).newInstance(inutilizacao);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return inutilizacaoPrimary.getConstructor(Inutilizacao.class).newInstance(inutilizacao);
	        }
	        
	        // The fallback for any mode not matched above.
	        return inutilizacaoDefault.getConstructor(Inutilizacao.class).newInstance(inutilizacao);
	        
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
	 * Builds the RetornoDocumento for an outgoing document and passes on the database-connection
	 * flag. The constructor must be public and declared exactly as (IDocumento, boolean). A
	 * parameter typed as a concrete document class would not match.
	 */
	public static RetornoDocumento getRetornoDocumento(IDocumento documento, boolean DBConectado) {
		ParametroEmitente parametro = documento.getEmitente().getParametro();

		try {
			
			// If any one of the five document fields is null, every family is reloaded.
			if(documentoTertiary == null || documentoSecondary == null || documentoPrimary == null || documentoQuinary == null || documentoQuaternary == null){
				loadRetornoClasses();
			}
		
			if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
				return documentoTertiary.getConstructor(IDocumento.class, boolean.class).newInstance(documento, DBConectado);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return documentoPrimary.getConstructor(IDocumento.class, boolean.class).newInstance(documento, DBConectado);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return documentoQuinary.getConstructor(IDocumento.class, boolean.class).newInstance(documento, DBConectado);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return documentoQuaternary.getConstructor(IDocumento.class, boolean.class).newInstance(documento, DBConectado);
	        }else if(parametro.getFormaIntegracao().equals(StringDecoder.decode(""))) {
	        	return documentoSecondary.getConstructor(IDocumento.class, boolean.class).newInstance(documento, DBConectado);
	        }
	        
	        // No fallback class exists for this family. An unmatched mode returns null, so callers
	        // must check the result before using it.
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
	 * Reads all 36 class-name properties and resolves each non-null one with Class.forName after
	 * trimming it. Every family is refreshed, even though the caller needs only one. A missing
	 * property leaves its field unchanged, whether null or previously loaded. An unknown name
	 * throws ClassNotFoundException, and fields already assigned in this call stay set. The casts
	 * are unchecked, so a class of the wrong type is not caught here and fails only when a factory
	 * returns an instance of it.
	 */
	@SuppressWarnings("unchecked")
	private static void loadRetornoClasses() throws ClassNotFoundException {

		// These locals share names with the static fields, which is why the assignments below must
		// write through the RetornoFactory prefix. A bare name would assign the local String.
		String documentoPrimary = Main.getProperty(StringDecoder.decode(""));
		String documentoTertiary = Main.getProperty(StringDecoder.decode(""));
		String documentoSecondary = Main.getProperty(StringDecoder.decode(""));
		String documentoQuinary = Main.getProperty(StringDecoder.decode(""));
		String documentoQuaternary = Main.getProperty(StringDecoder.decode(""));
		String cancelamentoDefault = Main.getProperty(StringDecoder.decode(""));
		String cancelamentoSecondary = Main.getProperty(StringDecoder.decode(""));
		String cancelamentoQuaternary = Main.getProperty(StringDecoder.decode(""));
		String cancelamentoPrimary = Main.getProperty(StringDecoder.decode(""));
		String cancelamentoTertiary = Main.getProperty(StringDecoder.decode(""));
		String inutilizacaoTertiary = Main.getProperty(StringDecoder.decode(""));
		String inutilizacaoSecondary = Main.getProperty(StringDecoder.decode(""));
		String inutilizacaoDefault = Main.getProperty(StringDecoder.decode(""));
		String inutilizacaoQuaternary = Main.getProperty(StringDecoder.decode(""));
		String inutilizacaoPrimary = Main.getProperty(StringDecoder.decode(""));
		
		String documentoEntradaSecondary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaAlternate = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaSenary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaDefault = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaTertiary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaQuinary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaCanceladoTertiary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaCanceladoQuaternary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaCanceladoQuinary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaQuaternary = Main.getProperty(StringDecoder.decode(""));
		String documentoEntradaCanceladoSecondary = Main.getProperty(StringDecoder.decode(""));
		
		String conscadTertiary = Main.getProperty(StringDecoder.decode(""));
		String conscadSecondary = Main.getProperty(StringDecoder.decode(""));
		String conscadDefault =	Main.getProperty(StringDecoder.decode(""));
		String conscadQuaternary =	Main.getProperty(StringDecoder.decode(""));
		String conscadPrimary =	Main.getProperty(StringDecoder.decode(""));
		
		String eventoPrimary = Main.getProperty(StringDecoder.decode(""));
		String eventoSecondary = Main.getProperty(StringDecoder.decode(""));
		String eventoDefault = Main.getProperty(StringDecoder.decode(""));
		String eventoTertiary = Main.getProperty(StringDecoder.decode(""));
		String eventoQuaternary = Main.getProperty(StringDecoder.decode(""));
		
		// The null guard is what keeps an absent property from overwriting an earlier loaded class
		// with nothing. Removing it would make trim throw NullPointerException.
		if(eventoPrimary != null){
			// Trimming tolerates surrounding whitespace in the property value, since Class.forName
			// needs the exact binary class name.
			RetornoFactory.eventoPrimary = (Class<? extends RetornoEvento<? extends IDocumento>>) Class.forName(eventoPrimary.trim());	
		}
		if(eventoSecondary != null){
			RetornoFactory.eventoSecondary = (Class<? extends RetornoEvento<? extends IDocumento>>) Class.forName(eventoSecondary.trim());	
		}
		if(eventoDefault != null){
			RetornoFactory.eventoDefault = (Class<? extends RetornoEvento<? extends IDocumento>>) Class.forName(eventoDefault.trim());	
		}
		if(eventoTertiary != null){
			RetornoFactory.eventoTertiary = (Class<? extends RetornoEvento<? extends IDocumento>>) Class.forName(eventoTertiary.trim());	
		}
		if(eventoQuaternary != null){
			RetornoFactory.eventoQuaternary = (Class<? extends RetornoEvento<? extends IDocumento>>) Class.forName(eventoQuaternary.trim());	
		}
		
		// Conscad classes are resolved the same way, and each name must denote a RetornoConscad
		// subtype.
		if(conscadTertiary != null){
			RetornoFactory.conscadTertiary = (Class<? extends RetornoConscad>) Class.forName(conscadTertiary.trim());
		}
		if(conscadSecondary != null){
			RetornoFactory.conscadSecondary = (Class<? extends RetornoConscad>) Class.forName(conscadSecondary.trim());
		}
		if(conscadDefault != null){
			RetornoFactory.conscadDefault = (Class<? extends RetornoConscad>) Class.forName(conscadDefault.trim());
		}
		if(conscadQuaternary != null){
			RetornoFactory.conscadQuaternary = (Class<? extends RetornoConscad>) Class.forName(conscadQuaternary.trim());
		}
		if(conscadPrimary != null){
			RetornoFactory.conscadPrimary = (Class<? extends RetornoConscad>) Class.forName(conscadPrimary.trim());
		}
		
		// Outgoing document classes, which must offer the public (IDocumento, boolean)
		// constructor.
		if(documentoPrimary != null){
			RetornoFactory.documentoPrimary = (Class<? extends RetornoDocumento>) Class.forName(documentoPrimary.trim());	
		}
		if(documentoTertiary != null){
			RetornoFactory.documentoTertiary = (Class<? extends RetornoDocumento>) Class.forName(documentoTertiary.trim());	
		}
		if(documentoSecondary != null){
			RetornoFactory.documentoSecondary = (Class<? extends RetornoDocumento>) Class.forName(documentoSecondary.trim());	
		}
		if(documentoQuinary != null){
			RetornoFactory.documentoQuinary = (Class<? extends RetornoDocumento>) Class.forName(documentoQuinary.trim());	
		}
		if(documentoQuaternary != null){
			RetornoFactory.documentoQuaternary = (Class<? extends RetornoDocumento>) Class.forName(documentoQuaternary.trim());	
		}
		
		// Cancellation classes. cancelamentoQuaternary must be set here for unmatched modes to
		// resolve.
		if(cancelamentoDefault != null){
			RetornoFactory.cancelamentoDefault = (Class<? extends RetornoCancelamento>) Class.forName(cancelamentoDefault.trim());	
		}
		if(cancelamentoSecondary != null){
			RetornoFactory.cancelamentoSecondary = (Class<? extends RetornoCancelamento>) Class.forName(cancelamentoSecondary.trim());	
		}
		if(cancelamentoQuaternary != null){
			RetornoFactory.cancelamentoQuaternary = (Class<? extends RetornoCancelamento>) Class.forName(cancelamentoQuaternary.trim());	
		}
		if(cancelamentoPrimary != null){
			RetornoFactory.cancelamentoPrimary = (Class<? extends RetornoCancelamento>) Class.forName(cancelamentoPrimary.trim());	
		}
		if(cancelamentoTertiary != null){
			RetornoFactory.cancelamentoTertiary = (Class<? extends RetornoCancelamento>) Class.forName(cancelamentoTertiary.trim());	
		}
		
		// Inutilizacao classes, resolved with the same trim and null-guard rules.
		if(inutilizacaoTertiary != null){
			RetornoFactory.inutilizacaoTertiary = (Class<? extends RetornoInutilizacao>) Class.forName(inutilizacaoTertiary.trim());	
		}
		if(inutilizacaoSecondary != null){
			RetornoFactory.inutilizacaoSecondary = (Class<? extends RetornoInutilizacao>) Class.forName(inutilizacaoSecondary.trim());	
		}
		if(inutilizacaoDefault	!= null){
			RetornoFactory.inutilizacaoDefault	= (Class<? extends RetornoInutilizacao>) Class.forName(inutilizacaoDefault.trim());	
		}
		if(inutilizacaoQuaternary != null){
			RetornoFactory.inutilizacaoQuaternary = (Class<? extends RetornoInutilizacao>) Class.forName(inutilizacaoQuaternary.trim());	
		}
		if(inutilizacaoPrimary	!= null){
			RetornoFactory.inutilizacaoPrimary	= (Class<? extends RetornoInutilizacao>) Class.forName(inutilizacaoPrimary.trim());	
		}
		
		// Inbound document classes for both the non-cancelled and cancelled chains. All eleven
		// must be present, or every call to getRetornoDocumentoEntrada reloads everything.
		if(documentoEntradaSecondary != null){
			RetornoFactory.documentoEntradaSecondary =  (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaSecondary.trim());	
		}
		if(documentoEntradaAlternate != null){
			RetornoFactory.documentoEntradaAlternate =  (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaAlternate.trim()); 
		}
		if(documentoEntradaCanceladoTertiary != null){
			RetornoFactory.documentoEntradaCanceladoTertiary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaCanceladoTertiary.trim());
		}
		if(documentoEntradaSenary != null){
			RetornoFactory.documentoEntradaSenary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaSenary.trim());
		}
		if(documentoEntradaCanceladoQuaternary != null){
			RetornoFactory.documentoEntradaCanceladoQuaternary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaCanceladoQuaternary.trim());
		}
		if(documentoEntradaDefault != null){
			RetornoFactory.documentoEntradaDefault = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaDefault.trim());
		}
		if(documentoEntradaQuaternary != null){
			RetornoFactory.documentoEntradaQuaternary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaQuaternary.trim());
		}
		if(documentoEntradaTertiary != null){
			RetornoFactory.documentoEntradaTertiary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaTertiary.trim());
		}
		if(documentoEntradaCanceladoQuinary != null){
			RetornoFactory.documentoEntradaCanceladoQuinary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaCanceladoQuinary.trim());
		}
		if(documentoEntradaQuinary != null){
			RetornoFactory.documentoEntradaQuinary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaQuinary.trim());
		}
		if(documentoEntradaCanceladoSecondary != null){
			RetornoFactory.documentoEntradaCanceladoSecondary = (Class<? extends RetornoDocumentoEntrada>) Class.forName(documentoEntradaCanceladoSecondary.trim());
		}
		
	}
}
