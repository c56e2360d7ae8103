/*
 * Builds JPQL text and matching named parameters from a SefazMessageFilter, then runs it through
 * JPAUtil either as a paged, newest-first list or as a row count. getQuery is shared by both
 * paths, and the count flag only changes the SELECT clause and drops the ordering. Each filter
 * clause is appended in the same step as its parameter, so the text and the parameter list always
 * match. The class also inserts messages, bulk-deletes them by cutoff date, loads them by a list
 * of ids and creates new SefazMessageTO instances.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.intf.SefazMessageDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.filter.SefazMessageFilter;
import com.evbenix.sped.model.SefazMessage;
import com.evbenix.sped.model.to.SefazMessageTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SefazMessageJPADAO implements SefazMessageDAO {

  public SefazMessage findSefazMessageById(Integer id) {
    // Looks up by primary key on the SefazMessageTO mapping. JPA find returns null when no row has
    // that id.
    return JPAUtil.getEntityManager().find(SefazMessageTO.class, id);
  }

  /**
   * Gives "WHERE" for the first condition and "AND" for every later one. It only works because
   * each branch in getQuery sets hasWhere to true after appending its clause.
   */
  public String getWhereOrAnd(boolean hasWhere) {
    String condition = "WHERE";
    if (hasWhere) {
      condition = "AND";
    }
    return condition;
  }

  @SuppressWarnings("unchecked")
  public List<SefazMessage> getSefazMessageByFilter(SefazMessageFilter sefazMessageFilter,
          Integer primeiroRegistro, Integer limite) {

    List<Parametro> listParametros = new ArrayList<Parametro>();
    // Passing false keeps the select-entity form and the descending id order.
    String query = getQuery(sefazMessageFilter, listParametros, false);

    return getRetornarObjetos(query, primeiroRegistro, limite, listParametros);
  }

  protected String getQuery(SefazMessageFilter sefazMessageFilter, List<Parametro> listParametros,
          boolean count) {
    String query = "SELECT sefazmessage FROM " + SefazMessage.class.getName() + " sefazmessage ";
    if (count) {
      // In count mode the whole SELECT is replaced, so the same filter clauses below produce the
      // total for the paged list.
      query = "SELECT count(sefazmessage) FROM " + SefazMessage.class.getName() + " sefazmessage ";
    }

    // The NFSe entity is added as a cross join only when an RPS filter is set. Each RPS clause
    // carries its own nfse.pk.chave = sefazmessage.messageId link, so either filter alone still
    // ties the two entities.
    if (sefazMessageFilter.getNumberRps() != null || sefazMessageFilter.getSerieRps() != null) {
      query = query + ", " + NFSeTO.class.getName() + " nfse ";
    }

    // SerieRPS
    boolean hasWhere = false;

    if (sefazMessageFilter.getSerieRps() != null) {
      query = query + this.getWhereOrAnd(hasWhere)
              + " nfse.serie like :serieRps and nfse.pk.chave = sefazmessage.messageId ";
      // The series is wrapped in % so it matches anywhere in the field. For example, "1" becomes
      // "%1%".
      listParametros.add(new Parametro("serieRps", "%" + sefazMessageFilter.getSerieRps() + "%"));
      hasWhere = true;
    }

    // numberRPS
    if (sefazMessageFilter.getNumberRps() != null) {
      query = query + this.getWhereOrAnd(hasWhere)
              + " nfse.numeroDocumento = :numeroRps and nfse.pk.chave = sefazmessage.messageId ";
      // The number arrives as text and is parsed here. A non-numeric value throws
      // NumberFormatException before any query runs.
      listParametros.add(new Parametro("numeroRps", Long.parseLong(sefazMessageFilter.getNumberRps())));
      hasWhere = true;
    }

    // InitialCommunication
    if (sefazMessageFilter.getInitialCommunication() != null) {
      // This bound and the final one below are both inclusive. Together they form a closed date
      // range, and either can be used alone.
      query = query + this.getWhereOrAnd(hasWhere) + " sefazmessage.communicationDate >= :initialCommunicationDate ";
      listParametros.add(new Parametro("initialCommunicationDate", sefazMessageFilter.getInitialCommunication()));
      hasWhere = true;
    }

    // finalCommunication
    if (sefazMessageFilter.getFinalCommunication() != null) {
      query = query + this.getWhereOrAnd(hasWhere) + " sefazmessage.communicationDate <= :finalCommunicationDate ";
      listParametros.add(new Parametro("finalCommunicationDate", sefazMessageFilter.getFinalCommunication()));
      hasWhere = true;
    }

    // flowType
    if (sefazMessageFilter.getFlowType() != null) {
      query = query + this.getWhereOrAnd(hasWhere) + " sefazmessage.flowType = :flowType ";
      listParametros.add(new Parametro("flowType", sefazMessageFilter.getFlowType()));
      hasWhere = true;
    }

    // messageType
    if (sefazMessageFilter.getMessageType() != null) {
      query = query + this.getWhereOrAnd(hasWhere) + " sefazmessage.messageType = :messageType ";
      listParametros.add(new Parametro("messageType", sefazMessageFilter.getMessageType()));
      hasWhere = true;
    }

    // messageIdentifier
    if (sefazMessageFilter.getMessageIdentifier() != null) {
      // No % is added here, so the LIKE matches only the wildcards the caller put in the value.
      query = query + this.getWhereOrAnd(hasWhere) + " messageIdentifier like :messageIdentifier ";
      listParametros.add(new Parametro("messageIdentifier", sefazMessageFilter.getMessageIdentifier()));
      hasWhere = true;
    }

    // codEmi
    if (sefazMessageFilter.getCodEmi() != null) {
      query = query + this.getWhereOrAnd(hasWhere) + " sefazmessage.emitente.codigo = :codigo ";
      // The emitter code and the CNPJ below are parsed from text, as Integer and Long, and fail
      // the same way on non-numeric input.
      listParametros.add(new Parametro("codigo", Integer.parseInt(sefazMessageFilter.getCodEmi())));
      hasWhere = true;
    }

    // cnpjEmi
    if (sefazMessageFilter.getCnpjEmi() != null) {
      query = query + this.getWhereOrAnd(hasWhere) + " sefazmessage.emitente.cnpj = :cnpj ";
      listParametros.add(new Parametro("cnpj", Long.parseLong(sefazMessageFilter.getCnpjEmi())));
      hasWhere = true;
    }

    if (!count) {
      // Example: with only flowType and messageType set, the text ends "WHERE
      // sefazmessage.flowType = :flowType AND sefazmessage.messageType = :messageType order by
      // sefazmessage.id desc".
      query = query + " order by sefazmessage.id desc";
    }

    return query;
  }

  @SuppressWarnings("unchecked")
  public List<SefazMessage> getRetornarObjetos(String query, Integer primeiroRegistro, Integer limite,
          List<Parametro> parametros) {
    List<SefazMessage> listSefazMessage = new ArrayList<SefazMessage>();
    // The list is turned into an array to match the array or varargs form of
    // JPAUtil.retornarObjetos. primeiroRegistro and limite are passed through for paging.
    listSefazMessage = JPAUtil.retornarObjetos(query, primeiroRegistro, limite, parametros.toArray(new Parametro[parametros.size()]));
    return listSefazMessage;
  }

  @SuppressWarnings("unchecked")
  public Integer getQuantityOfSefazMessageByFilter(SefazMessageFilter sefazMessageFilter) {
    List<Parametro> listParametros = new ArrayList<Parametro>();
    String query = getQuery(sefazMessageFilter, listParametros, true);

    // JPQL count yields a Long, which is narrowed to Integer here.
    return ((Long) (JPAUtil.retornarObjeto(query, listParametros))).intValue();
  }

  public void inserir(SefazMessage sefazMessage) throws SQLException {
    JPAUtil.inserir(sefazMessage);
  }

  public void deleteSefazMessageByDate(Date dataCorte) {
    // Bulk JPQL delete: every message with communicationDate up to and including the cutoff is
    // removed in one statement.
    String query = "delete from " + SefazMessageTO.class.getName() + " e where e.communicationDate <= :dataCorte";
    JPAUtil.executar(query, new Parametro("dataCorte", dataCorte));
  }

  @SuppressWarnings("unchecked")
  public List<SefazMessage> listSefazMessagesByIDs(List<Integer> sefazMessageIDs) {
    // The whole id list is bound to one collection-valued parameter in the IN clause.
    String query = "FROM " + SefazMessageTO.class.getName() + " sefazmessage WHERE sefazmessage.id in (:sefazMessageIDs)";
    return JPAUtil.retornarObjetos(query, new Parametro("sefazMessageIDs", sefazMessageIDs));
  }

  public SefazMessage newInstance() {
    return new SefazMessageTO();
  }
}
