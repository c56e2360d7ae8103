/*
 * Queue scanner driven by a java.util.Timer. start discards any earlier timer and schedules a
 * CwDBScannerTimer, which receives this scanner, to run every 5 seconds after a first 5-second
 * delay, and stop cancels that timer. A null Fila is logged as covering all active queues. The
 * three-argument process overload calls the inherited process with a null fourth argument.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.Timer;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class CwDBFilaScanner
extends
    FilaScanner
{
	private static final Logger log =  Logger.getLogger( CwDBFilaScanner.class );
    /**
     * Kept so start and stop can cancel the running schedule; it stays null until start is first
     * called.
     */
    private Timer timer   = null;

    public CwDBFilaScanner( Fila fila ) {
    	super( fila );
    }
    
    @Override
    public void start()
    {
        // Cancelling first stops a second start call from leaving an older timer thread still
        // firing next to the new one.
        if ( this.timer != null )
        {
            this.timer.cancel();
        }
        CwDBFilaScanner.log.info("Iniciando monitoramento da tabela RPS_TMP para fila"+ ( ( getFila() == null )? "s ativas" : " "+getFila().getNome() ) );

        // The timer thread is named after the queue, or "Filas ativas" when no queue is set.
        this.timer = new Timer( ( ( getFila() == null )? "Filas ativas" : " "+getFila().getNome() ) );

        if ( getFila() == null )
        {
            this.timer.schedule( new CwDBScannerTimer( this ), 5000, 5000 );
        }
        else
        {
        	this.timer.schedule( new CwDBScannerTimer( this ), 5000, 5000 );
        }
    }

    @Override
    public void stop()
    {
        if ( this.timer != null )
        {
            this.timer.cancel();
        }
        CwDBFilaScanner.log.info("Finalizando monitoramento da tabela RPS_TMP para fila"+ ( ( getFila() == null )? "s ativas" : " "+getFila().getNome() ) );
    }

	@Override
	protected void rejectToSource() 
	{
	}

	@Override
	protected TypeFactory getTypeFactory() 
	{
		return null;
	}

	@Override
	public void read(Reader reader, TypeFactory typeFactory, String observacao)
			throws PersistenceEventoException 
			{
				 
	}
	
	public void process( TypeFactory typeFactory, Document dados, Document dadosExtendidos ) 
	throws SQLException, SAXException, IOException, ParserConfigurationException 
	{
		super.process( typeFactory, dados, dadosExtendidos, null );
	}

}
