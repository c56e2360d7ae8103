package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.intf.EventoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.status.EventoStatus;

import java.util.List;

/**
 * <code>NFSeEventoDAO</code>.
 * <br />
 * DAO de eventos para NFSe sem operações efetivas.
 */
public class NFSeEventoDAO implements EventoDAO<NFSe> {

	public void persist(Evento<NFSe> evento) {

	}

	public Evento<NFSe> getEvento(String id, Integer sequencia) {

		return null;
	}

	public Evento<NFSe> getUltimoEventoAutorizado(String id, Integer sequencia) {

		return null;
	}

	public Integer getNextSequencia(String id, Integer sequencia) {

		return null;
	}

	public void atualizar(Evento<NFSe> evento) {

	}

	public Evento<NFSe> newInstance() {

		return null;
	}

	public List<Evento<NFSe>> getEventosPorStatus(Emitente emitente, Integer sequenciaEvento, EventoStatus... status) {

		return null;
	}

	public void removerEventos(List<String> eventos) {

	}

	@Override
	public List<Evento<NFSe>> getEventos(NFSe nfse) {
		
		return null;
	}

}
