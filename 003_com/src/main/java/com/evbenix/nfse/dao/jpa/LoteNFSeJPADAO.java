package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.LoteNumberTO;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.dao.jpa.LoteJPADAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.to.LoteTO;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;

import unnamed.StringDecoder;

/**
 * Classe <code>LoteNFSeJPADAO</code>.
 * <br />
 * Herda rotinas de persistência para objeto <code>Lote</code>.
 */
public class LoteNFSeJPADAO extends LoteJPADAO<NFSe> {

	/**
	 * 
	 * @param classe classe de transferência do lote
	 */
	public LoteNFSeJPADAO(Class<? extends LoteTO<?>> classe) {
		super(classe);
	}

	/**
	 * Retorna os lotes que contêm o documento informado.
	 * 
	 * @param chaveDocumento
	 * @return lotes encontrados, ou null se alguma entidade não for encontrada
	 */
	@SuppressWarnings("unchecked")
	public List<Lote<NFSe>> getLotesByDocumento(String chaveDocumento) {

		final StringBuilder jpql = new StringBuilder(StringDecoder.decode(""));
		jpql.append(clazz.getName());
		jpql.append(StringDecoder.decode(""));

		final EntityManager em = JPAUtil.getEntityManager();
		try {
			final Query query = em.createQuery(jpql.toString());
			query.setParameter(StringDecoder.decode(""),
					chaveDocumento);

			final List<Lote<NFSe>> lotes = query.getResultList();
			for (Iterator<Lote<NFSe>> itr = lotes.iterator(); itr.hasNext();) {
				Lote<NFSe> lote = itr.next();
				for (Iterator<NFSe> itrd = lote.retornarDocumentos().iterator(); itrd
						.hasNext();) {
					NFSe nfse = itrd.next();
					nfse.setDocumentosAuxiliares(nfse
							.getDocumentosAuxiliares());
				}

			}
			
			return lotes;

		} catch (EntityNotFoundException e) {
			return null;
		} finally {
			em.close();
		}
	}

	/**
	 * Retorna o próximo número de lote do emitente.
	 * 
	 * @param emitente
	 * @return último número registrado mais um, ou 1 se não houver
	 * @throws SQLException
	 */
	public synchronized int getNextLoteNumber(Emitente emitente) throws SQLException {
		final StringBuilder sql = new StringBuilder();
		sql.append(StringDecoder.decode(""));
		sql.append(LoteNumberTO.class.getName());
		sql.append(StringDecoder.decode(""));
		Object codigoLote = JPAUtil.retornarObjeto(
				sql.toString(), new JPAUtil.Parametro(
						StringDecoder.decode(""), emitente.getCodigo()));

		if (codigoLote != null && codigoLote instanceof Integer) {
			return ((Integer)codigoLote).intValue() + 1;
		}

		return 1;
	}

	/**
	 * Grava o número de lote do emitente, inserindo o registro se ainda não existir.
	 * 
	 * @param numeroLote
	 * @param emitente
	 */
	public synchronized void setNextLoteNumber(Integer numeroLote, Emitente emitente) {
		final StringBuilder sql = new StringBuilder();
		sql.append(StringDecoder.decode(""));
		sql.append(LoteNumberTO.class.getName());
		
		sql.append(StringDecoder.decode(""));
		sql.append(StringDecoder.decode(""));
		if (JPAUtil.executeUpdate(sql.toString(), new JPAUtil.Parametro(
				StringDecoder.decode(""), numeroLote), new JPAUtil.Parametro(
				StringDecoder.decode(""), emitente.getCodigo())) == 0) {
			LoteNumberTO lotenumber = new LoteNumberTO();
			lotenumber.setCodigoEmitente(emitente.getCodigo());
			lotenumber.setNumeroLote(numeroLote);
			JPAUtil
			.inserir(lotenumber);
		}

	}
	
	@Override
	public void persistLote(Lote<NFSe> lote) throws SQLException {
		super.persistLote(lote);
		final StringBuilder sql = new StringBuilder();
		sql.append(StringDecoder.decode(""));
		sql.append(LoteNumberTO.class.getName());
		
		sql.append(StringDecoder.decode(""));
		if (JPAUtil.executeUpdate(sql.toString(), new JPAUtil.Parametro(
				StringDecoder.decode(""), lote.getNumber()), new JPAUtil.Parametro(
				StringDecoder.decode(""), lote.getEmitente().getCodigo())) == 0) {
			LoteNumberTO lotenumber = new LoteNumberTO();
			lotenumber.setCodigoEmitente(lote.getEmitente().getCodigo());
			lotenumber.setNumeroLote(lote.getNumber());
			JPAUtil
			.inserir(lotenumber);
		}

	}

}
