/*
 * Keeps NFS-e lot numbering for each emitter and reads lots back from the database through JPA. A
 * counter row in LoteNumberTO holds the last lot number per emitter: getNextLoteNumber reads it
 * and adds one, while persistLote and setNextLoteNumber write it by trying an update first and
 * inserting a row when none was changed. isHigherLotNumber checks a requested number against the
 * highest lot actually stored in LoteNFSeTO, not against the counter. Most methods are
 * synchronized on the DAO instance, so callers sharing one instance serialize their numbering
 * calls.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.LoteNFSeTO;
import com.evbenix.nfse.model.to.LoteNumberTO;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.dao.jpa.LoteJPADAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.to.LoteTO;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.management.InvalidAttributeValueException;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;

public class LoteNFSeJPADAO extends LoteJPADAO<NFSe> {

	public LoteNFSeJPADAO(Class<? extends LoteTO<?>> clazz) {
		// The raw cast lets a class of any LoteTO subtype be passed where the superclass
		// constructor expects a narrower type.
		super((Class) clazz);
	}

	private static final String SQL_GET_NUMBER_BY_EMITENTE = "select n.numeroLote from " + LoteNumberTO.class.getName()
			+ " n where n.codigoEmitente = :emitente";

	public synchronized int getNextLoteNumber(Emitente emitente) throws SQLException {
		Object obj = JPAUtil.retornarObjeto(SQL_GET_NUMBER_BY_EMITENTE,
				new Parametro[] { new Parametro("emitente", emitente.getCodigo()) });
		// With a stored counter of 41 this returns 42; when the emitter has no counter row, or the
		// value is not an Integer, numbering starts at 1.
		if (obj != null && obj instanceof Integer)
			return ((Integer) obj) + 1;
		return 1;
	}

	private static final String SQL_UPDATE_LOTE_NUMBER = "update " + LoteNumberTO.class.getName()
			+ " set numeroLote = :numeroLote where codigoEmitente = :emitente";

	@Override
	public void persistLote(Lote<NFSe> lote) throws SQLException {
		// The lot is saved first, then the emitter's counter is moved to this lot's number, so the
		// next getNextLoteNumber call returns one more than it.
		super.persistLote(lote);
		int r = JPAUtil.executeUpdate(SQL_UPDATE_LOTE_NUMBER,
				new Parametro[] { new Parametro("numeroLote", lote.getNumber()),
						new Parametro("emitente", lote.getEmitente().getCodigo()) });
		// Zero updated rows means the emitter has no counter row yet, so one is inserted holding
		// this lot's number.
		if (r == 0) {
			LoteNumberTO nro = new LoteNumberTO();
			nro.setCodigoEmitente(lote.getEmitente().getCodigo());
			nro.setNumeroLote(lote.getNumber());
			JPAUtil.inserir(nro);
		}
	}

	private static final String SQL_UPDATE = "update " + LoteTO.class.getName()
			+ " set qtdTentativasEnvio = :qtdTentativasEnvio, dataUltimaAlteracao = :dataUltimaAlteracao"
			+ " where pk.emitente = :emitente" + " and pk.number = :number";

	@Override
	public void update(Lote<NFSe> lote, Integer qtdTentativasEnvio, Date dataUltimaAlteracao) throws SQLException {

		// Only the retry count and the last-change date are written; the lot is matched by its
		// emitter and number.
		JPAUtil.executeUpdate(SQL_UPDATE,
				new Parametro[] { new Parametro("number", lote.getNumber()),
						new Parametro("dataUltimaAlteracao", dataUltimaAlteracao),
						new Parametro("qtdTentativasEnvio", qtdTentativasEnvio),
						new Parametro("emitente", lote.getEmitente()) });
	}

	@Override
	public List<Lote<NFSe>> getLotesByDocumento(String chaveDocumento) {
		// Finds every lot containing the document with the given key, newest generation date
		// first.
		String query = "select lote from " + clazz.getName()
				+ " lote join lote.documentos n where n.pk.chave = :id order by lote.dataGeracao desc";
		EntityManager entityManager = null;
		try {
			entityManager = JPAUtil.getEntityManager();
			Query q = entityManager.createQuery(query);
			q.setParameter("id", chaveDocumento);
			List<Lote<NFSe>> resultList = q.getResultList();
			// Each document's auxiliary documents are read and set back while the entity manager
			// is still open, so they are accessed before it is closed below.
			for (Lote<NFSe> lote : resultList) {
				for (NFSe doc : lote.retornarDocumentos()) {
					doc.setDocumentosAuxiliares(doc.getDocumentosAuxiliares());
				}
			}
			return resultList;
		} catch (EntityNotFoundException e) {
			// A missing entity yields null rather than an empty list, so callers must handle both.
			return null;
		} finally {
			if (entityManager != null)
				entityManager.close();
		}
	}

	public synchronized void setNextLoteNumber(Integer numeroLote, Emitente emitente) {
		StringBuilder query = new StringBuilder();
		query.append(" UPDATE ").append(LoteNumberTO.class.getName());
		query.append(" SET numeroLote = :numeroLote ");
		query.append(" WHERE codigoEmitente = :emitente");
		// Same update-then-insert order as persistLote, but the counter is set to an arbitrary
		// given number instead of a saved lot's number.
		int result = JPAUtil.executeUpdate(new String(query), new Parametro[] {
				new Parametro("numeroLote", numeroLote),
				new Parametro("emitente", emitente.getCodigo()) });
		if (result == 0) {
			LoteNumberTO nro = new LoteNumberTO();
			nro.setCodigoEmitente(emitente.getCodigo());
			nro.setNumeroLote(numeroLote);
			JPAUtil.inserir(nro);
		}
	}

	public synchronized boolean isHigherLotNumber(Integer numeroLote, Emitente emitente)
			throws InvalidAttributeValueException {

		boolean disponivel = false;

		Integer numeroLoteDisponivel = getLotNumberAvailable(emitente);

		// If the highest stored lot is 41, the available number is 42: a request of 42 or more
		// passes, while 40 throws with a message naming 42. The method never returns false.
		if (numeroLote >= numeroLoteDisponivel) {
			disponivel = true;
		} else {
			String mensagem = String
					.format("Numero de lote já utilizado, utilize o numero %1s ou superior.", numeroLoteDisponivel);
			throw new InvalidAttributeValueException(mensagem);
		}

		return disponivel;
	}

	private synchronized Integer getLotNumberAvailable(Emitente emitente) {

		String query = "select max(n.pk.number) from " + LoteNFSeTO.class.getName()
				+ " n where n.pk.emitente.codigo = :emitente";

		Parametro emitenteParametro = new Parametro("emitente", emitente.getCodigo());

		Object obj = JPAUtil.retornarObjeto(query, new Parametro[] { emitenteParametro });

		Integer numeroDisponivel;

		if (obj != null) {
			// max() yields null when the emitter has no lots, which makes 1 the first available
			// number.
			numeroDisponivel = ((Integer) obj) + 1;
		} else {
			numeroDisponivel = 1;
		}

		return numeroDisponivel;

	}

}
