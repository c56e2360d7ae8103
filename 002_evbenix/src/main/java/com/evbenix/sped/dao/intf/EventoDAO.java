/*
 * Declares persistence and queries for Evento records, addressed by document chave, Emitente,
 * tipoDocumento and TipoEvento. Beyond persist and update, it covers status listings with
 * EventoStatus varargs, last-authorized lookups, next sequence numbers, period purges with counts,
 * email retry and print selections, and ERP return selections. No method declares a checked
 * exception.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import java.util.Date;
import java.util.List;

public interface EventoDAO {

    Evento newInstance();

    void persist(final Evento evento);

    void atualizar(final Evento evento);

    List<Evento> getEventos(final Emitente emitente, final String chave);

    List<Evento> getEventos(final Integer tipoDocumento, final String chave);

    Evento getEvento(final String chave, final Integer sequencia);

    List<Evento> getEventosPorStatus(final Emitente emitente, final Integer tipoDocumento, final EventoStatus... status);

    /**
     * Narrows the overload above to one TipoEvento. getEventosPorStatusEPeriodo adds an Integer
     * limite on top of this.
     */
    List<Evento> getEventosPorStatus(final Emitente emitente, final Integer tipoDocumento, final TipoEvento tipoEvento, final EventoStatus... status);

    List<Evento> getEventosPorStatusEPeriodo(final Emitente emitente, final Integer tipoDocumento, final Integer limite, final TipoEvento tipoEvento, final EventoStatus... status);

    Evento getUltimoEventoAutorizado(final String chave, final Integer tipoDocumento, final TipoEvento tipoEvento);

    /**
     * The same lookup as the overload above, without the TipoEvento filter.
     */
    Evento getUltimoEventoAutorizado(final String chave, final Integer tipoDocumento);

    Evento getEventoPorTipo(final Emitente emitente, final String chave, final TipoEvento tipoEvento);

    Integer getNextSequencia(final String chave, final Integer tipoDocumento, final TipoEvento tipoEvento);

    /**
     * Shares its parameters with retornarQuantidadeEventos, so both can take identical arguments.
     */
    void removerEventos(final Emitente emitente, final Date dataInicial, final Date dataFinal, final LimpezaBase.Ambiente ambiente, final Enum... eventoStatus);

    /**
     * Returns raw Object[] rows rather than Evento objects, for a single status.
     */
    List<Object[]> getDadosResumidosEventos(final String chave, final Integer tipoDocumento, final EventoStatus status);

    /**
     * Uses primitive int counts, so a null literal does not compile here, unlike DocumentoDAO's
     * Integer version.
     */
    List<Evento> getEventosComQtdeEnvioEmailMenorIgualQue(final int quantidade, final int qtdeResultados, final Integer... codigoTipoDocumento);

    List<Evento> getEventosNaoImpressos(final int quantidade);

    /**
     * Adds a Fila argument to the overload above.
     */
    List<Evento> getEventosNaoImpressos(final Fila fila, final int quantidade);

    void updateTentativasEnvioEmail(final Evento evento);

    Integer retornarQuantidadeEventos(final Emitente emitente, final Date dataInicial, final Date dataFinal, final LimpezaBase.Ambiente ambiente, final Enum... eventoStatus);

    /**
     * Accepts several TipoEvento values as varargs and returns a single Evento.
     */
    Evento getEventoAutorizadoPorTipo(final String chave, final Integer tipoDocumento, final TipoEvento... tipoEvento);

    List<Evento> getEventosEmitentePorStatus(final Integer tipoDocumento, final String modelo, final EventoStatus... status);

    /**
     * Returns plain String values rather than Evento objects.
     */
    List<String> getEventosAutorizadosPorTipoEData(final TipoEvento tipoEvento, final Date dataInicial, final Date dataFinal);

    List<Evento> getEventosParaRetornoERP(final String identificadorERP, final Integer codigoEmitente, final List<EventoStatus> status, final Integer... tipoDocumentos);

}
