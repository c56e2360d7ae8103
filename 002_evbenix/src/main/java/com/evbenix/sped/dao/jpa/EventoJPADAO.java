package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.model.to.ParametroEmailTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

/**
 * Base DAO for one Evento subclass. Every JPQL statement takes its entity name from clazz, so each
 * subclass queries only its own table.
 */
public abstract class EventoJPADAO implements EventoDAO {

	/** Referencia ao log */
	private static final Logger LOGGER = Logger.getLogger(EventoJPADAO.class);
	
	/**
	 * The entity class used as the FROM target in every query. It is fixed at construction and
	 * never changes.
	 */
	private final Class<? extends Evento> clazz;

	public <T extends Evento> EventoJPADAO(Class<T> eventClazz) {
		this.clazz = eventClazz;
	}
	
	public void persist(Evento evento) {
		JPAUtil.inserir(evento);
	}
	
	/**
	 * Atualiza um evento no BD
	 * @param evento
	 */
	public void atualizar(Evento evento) {
		JPAUtil.atualizar(evento);
	}

	public List<Evento> getEventos(Emitente emitente, String chaveDocumento) {
		return getEventos(Integer.valueOf(emitente.getCodigo()), chaveDocumento);
	}
	
	public List<Evento> getEventos(Integer codigoEmitente, String chaveDocumento) {
		// Results come newest first by dataHoraRecebimento.
		String query = "select n from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and n.chaveDocumento = :chave order by n.dataHoraRecebimento desc";
		return JPAUtil.retornarObjetos(query, new Parametro("codigoEmitente", codigoEmitente), 
						new Parametro("chave", chaveDocumento));
	}
	
	/**
	 * Retorna uma lista de EVENTOS filtrados por status (Pode conter um ou mais estados)
	 * @param codigoEmitente
	 * @param chaveDocumento
	 * @param status (conjunto varargs de status dos eventos para pesquisar)
	 * @return
	 */
	public List<Evento> getEventosEmitentePorStatus(Integer codigoEmitente, String chaveDocumento, EventoStatus...status) {
		// Each status in the varargs is bound as one IN list, so the caller can pass one or
		// several states.
		String query = "select n from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and n.chaveDocumento = :chave and n.status in (:status) order by n.dataHoraRecebimento desc";
		return JPAUtil.retornarObjetos(query, new Parametro("codigoEmitente", codigoEmitente), 
						new Parametro("chave", chaveDocumento),
						new Parametro("status", Arrays.asList(status)));
	}
	
	public Evento getEvento(String id, Integer codigoEmitente) {
		String query = "select n from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and n.pk.id = :id";
		return (Evento) JPAUtil.retornarObjeto(query, new Parametro("codigoEmitente", codigoEmitente), 
						new Parametro("id", id));
	}
	
	/**
	 * Retorna uma lista de eventos de acordo com o limite 
	 * e com os status informados, eventualmente filtrando tambem pelo tipo do evento informado
	 *
	 * @param emitente
	 * @param limite
	 * @param status
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public List<Evento> getEventosPorStatus(Emitente emitente, Integer limite, TipoEvento tipoEvento, EventoStatus...status) {
		String query = "select n from " + clazz.getName() + " n where n.pk.emitente.codigo = :codigoEmitente and n.status in (:status)" + 
						(tipoEvento != null?"and n.tipoEvento = :tipoEvento" : "");
		List<Parametro> params = new ArrayList<Parametro>();
		params.add(new Parametro("codigoEmitente", Integer.valueOf(emitente.getCodigo())));
		params.add(new Parametro("status", Arrays.asList(status)));
		if (tipoEvento != null) {
			// tipoEvento is compared by its numeric code, not by the enum itself. The same rule
			// holds in every query here.
			params.add(new Parametro("tipoEvento", tipoEvento.getCodigoTipoEvento()));
		}

		return JPAUtil.retornarObjetos(query, limite, params.toArray(new Parametro[0]));
	}
	
	/**
	 * Retorna uma lista de eventos de acordo com o limite, o período (em segundos) 
	 * e com os status informados (Pode conter um ou mais estados),
	 * eventualmente filtrando tambem pelo tipo do evento informado
	 *
	 * @param emitente
	 * @param limite
	 * @param periodo (período em segundos; são retornados os eventos recebidos antes do momento atual menos este período)
	 * @param status
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public List<Evento> getEventosPorStatusEPeriodo(Emitente emitente, Integer limite, Integer periodo, TipoEvento tipoEvento, EventoStatus...status) {
		String query = "select n from " + clazz.getName() + " n where ";
		query += "n.pk.emitente.codigo = :codigoEmitente and n.status in (:status)";
		query += tipoEvento != null?" and n.tipoEvento = :tipoEvento" : "";
		// Without periodo there is no date filter and every matching event is returned regardless
		// of age.
		query += periodo != null?" and n.dataHoraRecebimento < :dataEvento" : "";
		Date date = null;
		if (periodo != null) {
			Calendar cal = Calendar.getInstance();
			// The cut-off is now minus periodo seconds. periodo = 300 selects events received more
			// than five minutes ago.
			cal.setTimeInMillis(System.currentTimeMillis() - (periodo*1000));
			date = cal.getTime();
		}
		
		List<Parametro> params = new ArrayList<Parametro>();
		params.add(new Parametro("codigoEmitente", Integer.valueOf(emitente.getCodigo())));
		params.add(new Parametro("status", Arrays.asList(status)));
		if (tipoEvento != null) {
			params.add(new Parametro("tipoEvento", tipoEvento.getCodigoTipoEvento()));
		}
		if (periodo != null) {
			params.add(new Parametro("dataEvento", date));
		}

		return JPAUtil.retornarObjetos(query, limite, params.toArray(new Parametro[0]));
	}
	
	public Evento getEventoPorTipo(Emitente emitente, String chaveDocumento, TipoEvento tipoEvento) {
		String query = null;
		if (tipoEvento == TipoEvento.CARTA_CORRECAO) {
			query = "select n from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and n.chaveDocumento = :chave and n.tipoEvento = :tipoEvento and n.sequenciaEvento = (select max(m.sequenciaEvento) from "+clazz.getName()+" m where m.pk.emitente.codigo = :codigoEmitente and m.chaveDocumento = :chave and m.tipoEvento = :tipoEvento)";
		} else {
			query = "select n from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and n.chaveDocumento = :chave and n.tipoEvento = :tipoEvento";
		}
		
		return (Evento) JPAUtil.retornarObjeto(query, new Parametro("codigoEmitente", Integer.valueOf(emitente.getCodigo())), 
						new Parametro("chave", chaveDocumento),
						new Parametro("tipoEvento", tipoEvento.getCodigoTipoEvento()));
	}

	/**
	 * Retorna uma lista de eventos de acordo com o limite 
	 * e com os status informados (Pode conter um ou mais estados)
	 *
	 * @param emitente
	 * @param limite
	 * @param status
	 * @return
	 */
	public List<Evento> getEventosPorStatus(Emitente emitente, Integer limite, EventoStatus...status) {
		// A null tipoEvento means no filter on event type.
		return getEventosPorStatus(emitente, limite, null, status);
	}
	
	public Evento getUltimoEventoAutorizado(String chaveDocumento, Integer codigoEmitente, TipoEvento tipoEvento) {
		String query = "select n from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and n.status = :status and n.chaveDocumento = :chaveDocumento ";
		if (tipoEvento != null) 
			query += " and n.tipoEvento = :tipoEvento";
		query += " order by n.dataHoraRetorno desc";
		
		List<Parametro> params = new ArrayList<Parametro>();
		params.add(new Parametro("codigoEmitente", codigoEmitente));
		params.add(new Parametro("status", EventoStatus.ASSOCIADO));
		params.add(new Parametro("chaveDocumento", chaveDocumento));
		if (tipoEvento != null) {
			params.add(new Parametro("tipoEvento", tipoEvento.getCodigoTipoEvento()));
		}
		
		// The limit of 1 plus the descending dataHoraRetorno order returns only the most recent
		// authorized event. If there is none, null is returned.
		List<Evento> objs = JPAUtil.retornarObjetos(query, 1, params.toArray(new Parametro[0]));
		
		if (objs.size() > 0) {
			return objs.get(0);
		} else {
			return null;
		}
	}
	
	public Evento getUltimoEventoAutorizado(String chaveDocumento, Integer codigoEmitente) {
		// Without a type, the most recent authorized event of any type is returned.
		return getUltimoEventoAutorizado(chaveDocumento, codigoEmitente, null);
	}
	
	public Integer getNextSequencia(String chaveDocumento, Integer codigoEmitente, TipoEvento tipoEvento) {
		// max()+1 over non-rejected events of this type gives the next sequence. Existing
		// sequences 1 and 2 give 3. RECEBIDO is counted so an event still pending does not get its
		// number reused.
		String query = "select max(n.sequenciaEvento)+1 from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and n.status in (:status) and n.chaveDocumento = :chaveDocumento and n.tipoEvento = :tipoEvento";
		
		List<EventoStatus> status = new ArrayList<EventoStatus>();
		status.add(EventoStatus.ASSOCIADO);
		status.add(EventoStatus.NAO_ASSOCIADO);
		status.add(EventoStatus.RECEBIDO);
		
		Integer ret = (Integer) JPAUtil.retornarObjeto(query, new Parametro("codigoEmitente", codigoEmitente),
				new Parametro("status", status),
				new Parametro("chaveDocumento", chaveDocumento),
				new Parametro("tipoEvento", tipoEvento.getCodigoTipoEvento()));
		
		// max() over no rows yields null, so the first event of a type starts at 1.
		return ret == null?1:ret.intValue();
	}

	/**
	 * Retorna uma lista de todos os eventos que possuem uma quantidade de tentativas de envio de email inferior a
	 * <code>qtd</code>
	 * @param qtd
	 * @param limite
	 * @param delays
	 * @return
	 */
	public List<Evento> getEventosComQtdeEnvioEmailMenorIgualQue(int qtd, int limite, Integer...delays) {
		String query = "select n from "+clazz.getName()+" n ,"+ParametroEmailTO.class.getName()+" p where p.codigoEmitente = n.pk.emitente.codigo";
		
		List<Parametro> params = new ArrayList<Parametro>();
		// The trailing "and" is finished by the grouped OR terms the delay loop appends, so delays
		// must not be empty.
		query += " and n.tentativasEmail is not null and n.tentativasEmail < :qtd and ";
		query += " n.tipoEvento not in (:eventos) and ";
		params.add(new Parametro("qtd", qtd));
		// EPEC events are always left out of e-mail sending, whatever the parameters say.
		params.add(new Parametro("eventos", Arrays.asList(TipoEvento.EPEC.getCodigoTipoEvento())));
		
		long milisseg = 1000;
		Calendar calOrig = Calendar.getInstance();
		Calendar cal = null;
		Date dataAlteracao = null;
		Integer qtdEnvEmail = 0;
		
		String dtAlt = "";
		String qtdEnv = "";
		// Fazendo a pesquisa dependendo do delay máximo e mínimo configurados
		for (Integer delay : delays) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(calOrig.getTimeInMillis() - (milisseg * delay));
			dataAlteracao = cal.getTime();
			dtAlt = "dataAlteracao"+qtdEnvEmail;
			qtdEnv = "qtdEnvEmail"+qtdEnvEmail;
			
			// Se for o primeiro item é feito de um modo, se for ultimo é feito de outro, ao meio é feito de outro ainda
			if (qtdEnvEmail.intValue() == 0) {
				query += "((n.tentativasEmail = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")" + (delays.length == 1 ? ")" : "");
				params.add(new Parametro(qtdEnv, qtdEnvEmail));
				params.add(new Parametro(dtAlt, dataAlteracao));
			} else if (qtdEnvEmail.intValue() == delays.length - 1) {
				query += " or (n.tentativasEmail = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+"))";
				params.add(new Parametro(qtdEnv, qtdEnvEmail));
				params.add(new Parametro(dtAlt, dataAlteracao));
			} else {
				query += " or (n.tentativasEmail = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")";
				params.add(new Parametro(qtdEnv, qtdEnvEmail));
				params.add(new Parametro(dtAlt, dataAlteracao));
			}

			qtdEnvEmail++;
		}
		// Non-cancellation events need ativoEvento = 'S' and cancellations need ativoCancelamento
		// = 'S' in the issuer's e-mail parameters.
		query += " and ((p.ativoEvento = 'S' and n.tipoEvento != :tipoCancelamento) or"
			  +  " (p.ativoCancelamento = 'S' and n.tipoEvento = :tipoCancelamento)) and (n.status = 2 or n.status = 3)";
		params.add(new Parametro("tipoCancelamento", TipoEvento.CANCELAMENTO.getCodigoTipoEvento()));

		return JPAUtil.retornarObjetos(query, limite, params.toArray(new Parametro[]{}));	
	}

	/**
	 * Atualiza os campos do email de um evento recem-enviado
	 * @param evento
	 */
	public void updateTentativasEnvioEmail(Evento evento) {
		// A bulk JPQL update changes only tentativasEmail in the database. An already managed
		// Evento instance is not refreshed by it.
		String query = "update "+clazz.getName()+" n set n.tentativasEmail= :tentativasEmail where n.pk.id= :chave and n.pk.emitente= :emitente";
		
		JPAUtil.executeUpdate(
				query, 
				new Parametro("tentativasEmail", evento.getTentativasEmail()),
				new Parametro("chave", evento.getId()),
				new Parametro("emitente", evento.getEmitente()));
	}

	/**
	 * Retorna todos os eventos que não foram impressos
	 * @param limite
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Evento> getEventosNaoImpressos(int limite) {

		// Only associated or non-associated events are picked, in a queue with automatic event
		// printing set to 'S'. impresso 'N' and null both count as not printed.
		String query = new StringBuilder()
			.append("select n from ")
			.append(clazz.getName())
			.append(" n where ")
			.append("(n.status = :associado or n.status = :nAssociado) and ")
			.append("n.fila.impressaoAutomaticaEventos = 'S' and ")
			.append("(n.impresso = 'N' or n.impresso is null) order by n.pk.id")
			.toString();

		EntityManager entityManager = JPAUtil.getEntityManager();
		try{
			Query q = entityManager.createQuery(query);
			q.setParameter("associado", EventoStatus.ASSOCIADO);
			q.setParameter("nAssociado", EventoStatus.NAO_ASSOCIADO);			
			List<Evento> resultList = (List<Evento>) q.getResultList();

			String chaveDoc;			
			// For every event, its document is read and its auxiliary documents are copied into a
			// new set while this entity manager is still open.
			for(Evento evento : resultList) {
				chaveDoc = evento.getChaveDocumento();
				try {
					IDocumento nfe = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveDoc, evento.getEmitente());
					
					/*
					 * Carrega os documentos auxiliares do documento em um novo conjunto
					 */
					Set<IDocumentoAuxiliar> documentosAuxiliares = new HashSet<IDocumentoAuxiliar>();
					for(IDocumentoAuxiliar docAux : nfe.getDocumentosAuxiliares()) {
						documentosAuxiliares.add(docAux);
					}
					nfe.setDocumentosAuxiliares(documentosAuxiliares);
				} catch (SQLException e) {
					LOGGER.error(e.getMessage(), e);
					return null;
				}
			}

			return resultList;
		}catch(EntityNotFoundException e){
			entityManager.close();
			return null;
		}
	}

	/**
	 * Retorna todos os eventos que não foram impressos de uma determinada fila
	 * @param fila
	 * @param limite
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Evento> getEventosNaoImpressos(Fila fila, int limite) {

		String query = new StringBuilder()
			.append("select n from ")
			.append(clazz.getName())
			.append(" n where ")
			.append("(n.status = :associado or n.status = :nAssociado) and ")
			.append("n.fila.codigo = :codigoFila and ")
			.append("n.fila.impressaoAutomaticaEventos = 'S' and ")
			.append("(n.impresso = 'N' or n.impresso is null) order by n.pk.id")
			.toString();

		EntityManager entityManager = JPAUtil.getEntityManager();
		try{
			Query q = entityManager.createQuery(query);
			q.setParameter("associado", EventoStatus.ASSOCIADO);
			q.setParameter("nAssociado", EventoStatus.NAO_ASSOCIADO);	
			q.setParameter("codigoFila", fila.getCodigo());

			List<Evento> resultList = (List<Evento>) q.getResultList();

			String chaveDoc;			
			// The same per-event document loading as the overload without a queue, restricted to
			// events of the given fila.
			for(Evento evento : resultList) {
				chaveDoc = evento.getChaveDocumento();
				try {
					IDocumento nfe = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveDoc, evento.getEmitente());
					
					/*
					 * Carrega os documentos auxiliares do documento em um novo conjunto
					 */
					Set<IDocumentoAuxiliar> documentosAuxiliares = new HashSet<IDocumentoAuxiliar>();
					for(IDocumentoAuxiliar docAux : nfe.getDocumentosAuxiliares()) {
						documentosAuxiliares.add(docAux);
					}
					nfe.setDocumentosAuxiliares(documentosAuxiliares);
				} catch (SQLException e) {
					LOGGER.error(e.getMessage(), e);
					return null;
				}
			}

			return resultList;
		}catch(EntityNotFoundException e){
			entityManager.close();
			return null;
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<Object[]> getDadosResumidosEventos(String chaveDocumento, Integer codigoEmitente, EventoStatus status) {
		Order order = Order.asc("tipoEvento");
		ProjectionList projection = Projections.projectionList();
		// The order of these projections fixes the Object[] layout: 0 fila code, 1 chaveDocumento,
		// 2 pk.id, 3 tipoEvento, 4 sequenciaEvento, 5 dataHoraRecebimento, 6 dataHoraRetorno, 7
		// correcao, 8 descricao, 9 status. Callers index by position.
		projection.add(Projections.property("fila.codigo"));
		projection.add(Projections.property("chaveDocumento"));
		projection.add(Projections.property("pk.id"));
		projection.add(Projections.property("tipoEvento"));
		projection.add(Projections.property("sequenciaEvento"));
		projection.add(Projections.property("dataHoraRecebimento"));
		projection.add(Projections.property("dataHoraRetorno"));
		projection.add(Projections.property("correcao"));
		projection.add(Projections.property("descricao"));
		projection.add(Projections.property("status"));

		List<Criterion> expressions = new ArrayList<Criterion>();
		expressions.add(Expression.eq("chaveDocumento", chaveDocumento));
		expressions.add(Expression.eq("pk.emitente.codigo", codigoEmitente));
		// Only associated events are summarized.
		expressions.add(Expression.eq("status", EventoStatus.ASSOCIADO));
		
		return (List) JPAUtil.retornarObjetos(clazz, -1, -1, projection, order, false, expressions.toArray(new Criterion[0]));
	}
	
	/**
	 * Retorna uma lista de chaves de NFEs que possuiem algum evento autorizado, do tipo informado, dentro do período (data)
	 * enviado por parâmetro
	 * @param tipoEvento (E quando o parâmetro tipoEvento for nulo(null), consultaremos todos eventos do período enviado por parâmetro)
	 * @param dataEventoInicial
	 * @param dataEventoFinal
	 * @return
	 */
	public List<String> getEventosAutorizadosPorTipoEData(TipoEvento tipoEvento, Date dataEventoInicial, Date dataEventoFinal) {
		String query = "select distinct n.chaveDocumento from "+clazz.getName()+" n where (n.status = :associado or n.status = :nAssociado)";
		List<Parametro> params = new ArrayList<Parametro>();
		params.add(new Parametro("associado", EventoStatus.ASSOCIADO));
		params.add(new Parametro("nAssociado", EventoStatus.NAO_ASSOCIADO));
		
		if (tipoEvento != null) {
			query += " and n.tipoEvento = :tipoEvento";
			params.add(new Parametro("tipoEvento", tipoEvento.getCodigoTipoEvento()));
		}
		
		// When only one bound is given, the other is widened to 01/01/1900 00:00:00 or 31/12/2099
		// 23:59:59 so the inclusive between still applies. With neither bound, no date filter is
		// added.
		if (dataEventoInicial != null || dataEventoFinal != null) {
			// Both fallback dates are parsed in the JVM's default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			if (dataEventoInicial == null) {
				try {
					dataEventoInicial = sdf.parse("01/01/1900 00:00:00");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			if (dataEventoFinal == null) {
				try {
					dataEventoFinal = sdf.parse("31/12/2099 23:59:59");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			
			query += " and n.dataHoraRetorno between :dataHoraInicial and :dataHoraFinal";
			params.add(new Parametro("dataHoraInicial", dataEventoInicial));
			params.add(new Parametro("dataHoraFinal", dataEventoFinal));
		}
		
		return JPAUtil.retornarObjetos(query, params.toArray(new Parametro[0]));
	}
	
	/**
	 * Retorna o evento autorizado do tipo informado
	 * @param chaveDocumento
	 * @param codidoEmitente
	 * @param tipoEvento
	 * @return
	 */
	public Evento getEventoAutorizadoPorTipo(String chaveDocumento, Integer codidoEmitente, TipoEvento...tipoEvento) {
		String query = "select n from "+clazz.getName()+" n where n.pk.emitente.codigo = :codigoEmitente and " +
				"n.chaveDocumento = :chave and (n.status = :status or n.status = :nstatus) and n.tipoEvento in (:tipoEvento) order by n.dataHoraRetorno desc";
		
		List<Integer> tiposEventos = new ArrayList<Integer>();
		for (int i = 0; i < tipoEvento.length; i++) {
			tiposEventos.add(tipoEvento[i].getCodigoTipoEvento());
		}

		// Every matching event is loaded and the first, the latest by dataHoraRetorno, is kept. An
		// empty tipoEvento array leaves the IN list empty.
		List<Evento> objs = JPAUtil.<Evento>retornarObjetos(query, new Parametro("codigoEmitente", codidoEmitente), 
				new Parametro("chave", chaveDocumento),
				new Parametro("status", EventoStatus.ASSOCIADO),
				new Parametro("nstatus", EventoStatus.NAO_ASSOCIADO),
				new Parametro("tipoEvento", tiposEventos));
		
		if (objs.size() > 0) {
			return objs.get(0);
		} else {
			return null;
		}
	}


	/**
	 * Retorna todos os eventos que possuem uma quantidade de tentativas de retorno ao ERP inferior a
	 * <code>limiteTentativasRetorno</code> e que possuem uma data de alteração respeitando intervalos de acordo com os delays enviados
	 * @param formaIntegracaoRetorno
	 * @param limiteTentativasRetorno
	 * @param status : status dos eventos para pesquisar
	 * @param delays
	 * @return : lista de eventos cujo emitente possui a forma de integração informada gravada no seu parâmetro
	 */
	public List<Evento> getEventosParaRetornoERP(String formaIntegracaoRetorno, Integer limiteTentativasRetorno, List<EventoStatus> status, Integer...delays) {
		List<Parametro> params = new ArrayList<Parametro>();
		// The join with ParametroEmitenteTO limits results to issuers whose configured integration
		// form matches formaIntegracaoRetorno.
		String query = "select n from "+clazz.getName()+" n ," +ParametroEmitenteTO.class.getName()+" p where p.emitente.codigo = n.pk.emitente.codigo and";
		query += " p.formaIntegracao = :formaIntegracao and";
		params.add(new Parametro("formaIntegracao", formaIntegracaoRetorno));
		
		// Events with no recorded return attempt (null or 0) never come back from this search.
		query += " n.tentativasRetorno is not null and n.tentativasRetorno > 0 and n.tentativasRetorno < :limiteTentativasRetorno and ";
		params.add(new Parametro("limiteTentativasRetorno", limiteTentativasRetorno));
		
		long milisseg = 1000;
		Calendar calOrig = Calendar.getInstance();
		Calendar cal = null;
		Date dataAlteracao = null;
		Integer qtdRetERP = 0;
		
		String dtAlt = "";
		String qtdEnv = "";
		// Fazendo a pesquisa dependendo do delay máximo e mínimo configurados
		for (Integer delay : delays) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(calOrig.getTimeInMillis() - (milisseg * delay));
			dataAlteracao = cal.getTime();
			dtAlt = "dataAlteracao"+qtdRetERP;
			qtdEnv = "qtdRetERP"+qtdRetERP;
			
			// Se for o primeiro item é feito de um modo, se for ultimo é feito de outro, ao meio é feito de outro ainda
			if (qtdRetERP.intValue() == 0) {
				query += "((n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")" + (delays.length == 1 ? ")" : "");
				params.add(new Parametro(qtdEnv, qtdRetERP));
				params.add(new Parametro(dtAlt, dataAlteracao));
			} else if (qtdRetERP.intValue() == delays.length - 1) {
				query += " or (n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+"))";
				params.add(new Parametro(qtdEnv, qtdRetERP));
				params.add(new Parametro(dtAlt, dataAlteracao));
			} else {
				query += " or (n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")";
				params.add(new Parametro(qtdEnv, qtdRetERP));
				params.add(new Parametro(dtAlt, dataAlteracao));
			}

			qtdRetERP++;
		}
		
		query += " and n.status in (:status)";
		params.add(new Parametro("status", status));
		
		return JPAUtil.retornarObjetos(query, params.toArray(new Parametro[0]));	
	}
}
